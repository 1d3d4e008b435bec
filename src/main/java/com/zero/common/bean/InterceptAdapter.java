/*
 * Mutable holder for a package's name, version, MD5 and download URL, all strings set together in
 * the constructor and changeable one at a time through setters.
 */
package com.zero.common.bean;

public class InterceptAdapter {
    private String pkgName;
    private String pkgVer;
    private String pkgMd5;
    private String downloadUrl;

    /**
     * Stores each value as given without checks, so any field may be null or empty.
     */
    public InterceptAdapter(String pkgName, String pkgVer, String pkgMd5, String downloadUrl) {
        this.pkgName = pkgName;
        this.pkgVer = pkgVer;
        this.pkgMd5 = pkgMd5;
        this.downloadUrl = downloadUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getPkgMd5() {
        return pkgMd5;
    }

    public String getPkgName() {
        return pkgName;
    }

    public String getPkgVer() {
        return pkgVer;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setPkgMd5(String pkgMd5) {
        this.pkgMd5 = pkgMd5;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setPkgVer(String pkgVer) {
        this.pkgVer = pkgVer;
    }

    @Override
    public String toString() {
        // Prints all four fields in order, and null values appear as null.
        return "InterceptAdapter{" +
                "pkgName='" + pkgName + '\'' +
                ", pkgVer='" + pkgVer + '\'' +
                ", pkgMd5='" + pkgMd5 + '\'' +
                ", downloadUrl='" + downloadUrl + '\'' +
                '}';
    }
}
