/*
 * Request payload whose public fields serialize under their own names, except impList, which maps
 * to imps and holds one AdxImpBean per requested slot. It carries device, screen, network,
 * location and app fields alongside the token and SDK version.
 */
package com.zero.adx.data.bean.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdxRequestBody {
    /**
     * anid, ifid and mac each come with separate Md5 and Sha1 companion fields.
     */
    public String anid;
    public String anidMd5;
    public String anidSha1;
    public int lite;
    public int osp;
    public int sw;
    public int sh;
    public String lang;
    public String idfa;
    public float lat;
    public float lon;
    public float sd;
    public String brand;
    public float accuracy;
    public String ifid;
    public String ifidMd5;
    public String ifidSha1;
    public String gaid;
    public String mcc;
    public String mnc;
    public String carrier;
    public int conn;
    public int appid;
    public String appver;
    public String ua;
    public String make;
    public String model;
    public String os;
    public String osv;
    public int videoprotocol;
    public String mac;
    public String macMd5;
    public String macSha1;

    /**
     * token
     */
    public String token;

    /**
     * Defaults to 1 when the caller does not set it.
     */
    public int devt = 1;
    public String app;
    public String sdkver;

    /**
     * imps */@SerializedName("imps")
    public List<AdxImpBean> impList;
}
