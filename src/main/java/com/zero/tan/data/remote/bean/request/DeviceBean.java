package com.zero.tan.data.remote.bean.request;

/**
 * Device object of the ad request. Int fields such as h, w, devicetype and connectiontype read 0
 * when never assigned, and geo and ext start null.
 */
public class DeviceBean {
    public String ua = "";//String 设备的User Agent 1
    public String make = "";//String 设备制造商,例如"Samsung" 1
    public String model = "";//String 设备型号,例如"iPhone" 1
    public String os = "";//String 设备操作系统(iOS与Android优先) 1
    public String osv = "";//String 设备操作系统版本,例如"3.1.2" 1
    public String hwv = "";//String 设备硬件版本号，如手机是5s或6,pc是Mac 1
    public int h;
    //Integer 屏幕高（像素） 1
    public int w;
    //Integer 屏幕宽（像素） 1
    public float pxratio;
    //Float 像素比，例如 2.0 1
    public int ppi;
    //Integer 屏幕像素密度 1
    public String language = "";//String 语言，使用ISO-639-1-alpha-2语言代码和ISO3166-1 1 1
    //alpha-2
    public String cccode = "";//String 设备运营国家，使用ISO3166-1 alpha-2国家代码 0
    public int devicetype;
    //Integer 设备类型：1为手机；2为平板；3为PC；4为电视机 1
    public String ifa = "";//String IMEI 1
    public String didsha1 = "";//String 设备ID的 SHA1 1
    public String didmd5 = "";//String 设备ID的 MD5 1
    public String dpidsha1 = "";//String 平台设备ID的 SHA1 1
    public String dpidmd5 = "";//String 平台设备ID的 MD5 1
    public Geo geo = null;//Object Geo 0
    public Ext ext = null;//:预留扩展字段 Object Ext 0

    public int connectiontype;

    public static class Ext {
        public String gaid = "";//设备google advertising id 1
        public String android_id = "";//设备 android id 0
        public String bundle = "";//手机次包名（虚拟机） 0
        public String brand = "";//手机品牌（虚拟机用） 0
        //手机屏幕显示方向
        public int orientation = 1;
        public String locale = "";//报数携带的语言,如 de_XX  1
    }

    /**
     * lat and lon are float, so double coordinates such as those in GPSTracker lose precision when
     * copied in. The type codes 1, 2 and 3 match GPSTracker's TYPE_ constants.
     */
    public static class Geo {
        public float lat = 0.0f;//Float 纬度 0
        public float lon = 0.0f;//Float 经度 0
        public int type;//Integer 获取位置类型：1表示 GPS/地理坐标；2表示基于 IP 地址；3表示用户提供（例如，品牌的网站） 0
        public int accuracy = 0;//Integer 位置精度，单位：米 0
        public int utcoffset = 0;//Integer 本地时间相对于UTC的时差，单位为分钟，例如，+540 代表 UTC+9小时 0
        public String country = "";//String 国家，三个国家代码商到ISO3166-1 alpha-3 1
        public String region = "";//String 区域代码 1
        public String city = "";//String City Code用于大写 1
    }


}
