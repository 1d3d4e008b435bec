package com.zero.tan.data.remote.bean.request;

import com.google.gson.annotations.SerializedName;

public class ImpBean {
    public String id = "";//String 在广告请求中，每个Imp请求具有独立的ID，一个广告请求中可以有一个或者多个Imp请求 1
    /**
     * Mapped to the JSON key "native", since native is a Java keyword and can't be a field name.
     */
    @SerializedName("native")
    public NativeBean aNative;//使用 Object of type Native 1
    public Banner banner;//用于请求视频广告时使用，用来给广告商注册提供的包含视频内容宽高的banner 1
    public Ext ext;

    public static class Banner {
        public String id;
    }

    public static class Ext {
        public int ads = 1;//开关，1=允许请求广告；0=不允许请求广告 1
        //广告类型; //0——banner广告; 1——开屏广告; 2——原生广告; 3——全屏视频广告;4——插屏广告 1
        public int ad_type = 2;
        public String slot_id = "0";//广告位ID 1?
        public int adw = 0;// 广告位宽 1
        public int adh = 0;// 广告位高 1
    }
}
