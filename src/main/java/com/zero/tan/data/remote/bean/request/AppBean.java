package com.zero.tan.data.remote.bean.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * App object of the ad request. Its strings start empty, while cat, publisher and ext start null
 * until the caller fills them.
 */
public class AppBean {
    public String id = "";//应用在exchange上注册id
    public String name = "";//应用名
    public String bundle = "";//应用包名
    public String ver = "";//应用版本号
    public String keywords = "";//客户应用描述
    /**
     * The annotation ties this list to the JSON key "cat". Keep it if the field is renamed.
     */
    @SerializedName("cat")
    public List<String> cat = null;//应用分类
    public Publisher publisher = null;//Publisher (object): 发布者信息 Object of type Publisher 1
    public String channelid = "";//Channel ID
    public Ext ext = null;//: 预留字段 Object Ext 0

    public static class Publisher {


        public String id = "";//String 发布商的广告交换ID,在exchange上注册Id。对于多数发布商，这个值就是app.id 1
        public String name = "";//String 发布商名称 1
        public Ext ext = new Ext();//Object : Object. Ext Ext 0

    }

    public static class Ext {
        public String sdk_version = "";//SDK版本号，用于屏蔽低版本兑换广告 0
        public String sdk_type = "";
    }
}
