/*
 * Bid extension fields parsed from the response: landing and deeplink targets, skip and timing
 * settings, click and impression trackers, display text such as button, rating and downloads, and
 * package details. Gson maps the JSON keys starttime, startstatus, skipurl, clicktrackers and
 * imptrackers onto the camel-case or same-named fields.
 */
package com.zero.tan.data.remote.bean.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExtBean {

    /**
     * Stays 0 when the JSON has no wait_time key.
     */
    public int wait_time = 0;
    public int source;
    public String landing_url;
    public String deeplink;//应用商店地址（本地跳转）
    @SerializedName("starttime")
    public int startTime;
    @SerializedName("startstatus")
    public int startStatus;//0--允许跳过；1--不允许跳过
    @SerializedName("skipurl")
    public String skipUrl;
    //广告素材url
    public String third_cache_url;
    public int img_fill_type;
    public String fill_url;
    public int offline_time;//second
    public int mat_type;
    public int webview;

    /**
     * admob.
     */
    public int admob_type;//[1:banner;2:]

    /**
     * pubnative
     */
    public String placement_id;
    public int html_flag;

    /**
     * cm.
     */
    public String button;//按钮
    public String rating;//评分 5:5分
    public String downloads;//下载量 1M
    public String likes;//点赞数 3
    public String sponsored;//公司信息
    public String special_param;


    @SerializedName("clicktrackers")
    public List<ClickUrlBean> clicktrackers;
    @SerializedName("imptrackers")
    public List<ImptrackersBean> imptrackers;

    public int adw;
    public int adh;
    public String pb_url;

    public String pkgs;
    public String pkgname;
    public String pkgmd5;
    public String pkgver;

}
