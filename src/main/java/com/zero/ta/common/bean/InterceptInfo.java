/*
 * Holds a package's name, version, MD5 and download URL as one mutable value object. The
 * constructor sets all four fields and each field has a plain getter and setter.
 */
package com.zero.ta.common.bean;

/**
 * 软件商店信息拦截实体类
 */
public class InterceptInfo {

    private String pkgName;
    private String pkgVer;
    private String pkgMd5;
    private String downloadUrl;

    /**
     * No argument is checked, so any field may be null.
     */
    public InterceptInfo(String pkgName, String pkgVer, String pkgMd5, String downloadUrl) {
        this.pkgName = pkgName;
        this.pkgVer = pkgVer;
        this.pkgMd5 = pkgMd5;
        this.downloadUrl = downloadUrl;
    }

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public String getPkgVer() {
        return pkgVer;
    }

    public void setPkgVer(String pkgVer) {
        this.pkgVer = pkgVer;
    }

    public String getPkgMd5() {
        return pkgMd5;
    }

    public void setPkgMd5(String pkgMd5) {
        this.pkgMd5 = pkgMd5;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    @Override
    public String toString() {
        // The log text starts with IntercaptInfor rather than the class name and single-quotes
        // each value, so a null field prints as 'null'.
        return "IntercaptInfor{" +
                "pkgName='" + pkgName + '\'' +
                ", pkgVer='" + pkgVer + '\'' +
                ", pkgMd5='" + pkgMd5 + '\'' +
                ", downloadUrl='" + downloadUrl + '\'' +
                '}';
    }
}
