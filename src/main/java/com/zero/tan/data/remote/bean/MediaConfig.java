/*
 * Gson-mapped media config response holding a success code, a message, an ad flag, the config
 * update time, and nested ad label and message settings.
 */
package com.zero.tan.data.remote.bean;

import com.transsion.base.utils.SharedPrefs;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MediaConfig {
    public int suc;
    public String msg;
    @SerializedName("ad_flag")
    public int adFlag;
    @SerializedName("config_update_time")
    public int configUpdateTime;
    /**
     * Gson sets fields directly, so the time is persisted only by an explicit call, widened to
     * long under config_update_time in the ta_sdk_tan prefs.
     */
    public void setConfigUpdateTime(int time){
        configUpdateTime = time;
        SharedPrefs.get("ta_sdk_tan").putLong("config_update_time", time);
    }

    public ConfigDada data;


    public static class AdLabelConfig {

        public int admob;
        public int fan;
        public int self;

    }

    public static class AdMsg {
        public String infinix;
        public String itel;
        public String other;
        public String tecno;

    }

    public static class ConfigDada {

        public AdLabelConfig ad_config;
        public List<AdMsg> msg;
    }
}
