/*
 * Collects shared constants for the ad code: the default load interval, platform keys, banner
 * sizes, AdMob native request types, ad-source codes and icon positions. They are grouped in
 * nested interfaces, whose fields are implicitly public static final.
 */
package com.zero.common.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CommonConstants {

    /**
     * 默认的LoadAd任务间隔时间
     */
    public static final int defScheduleTime = 1 * 60 * 1000;

    public static final String KEY_WORDS  = "sensitive_keywords";

    public static final int AllianceErrorBase = 100000;

    public static final String PLATFORM_FACEBOOK = "fan";
    public static final String PLATFORM_TAN = "tan";
    public static final String PLATFORM_ADMOB = "admob";
    public static final String PLATFORM_ADX = "adx";

    /**
     * CLASS retention keeps the annotation in the class file but leaves it out of runtime
     * reflection.
     */
    @Retention(RetentionPolicy.CLASS)
    public @interface AdIconPos {
    }

    /**
     * The codes are not ordered by size: the 320x50 banner is 0.
     */
    public interface TAdBannerSize {
        int AD_BANNER_SIZE_320x100 = 1;  // banner广告，规格：320*100 dp
        int AD_BANNER_SIZE_320x250 = 2;  // banner广告，规格：300*250 dp
        int AD_BANNER_SIZE_320x50  = 0;  // banner广告，规格：320*50 dp
        int AD_BANNER_SIZE_320x90  = 3;  // banner广告，规格：300*90
    }
    public interface AdMobNativeReqType {
        int ALL = 1;  // 请求AdMob的所有格式（AppInstallAdOptions, ContentAdOptions）广告
        int INSTALL = 3;  // 请求AdMob的AppInstall,Unified请求广告
        int CONTENT = 2;  // 请求AdMob的ContentAd,Unified请求广告
    }

    /**
     * Source codes are negative, from -60 to -66, and TAdNativeInfo uses AD_TAN as its default
     * source.
     */
    public interface AdSource {

        @Deprecated
        int AD_ADMOB_APP_INSTALL = -63; // AdMob应用安装广告
        @Deprecated
        int AD_ADMOB_CONTENT = -64;  // AdMob内容广告
        int AD_ADMOB_UNIFIED = -62;  // Admob新的原生广告格式
        int AD_FAN = -61;  // Facebook广告
        int AD_TAN = -60;  // TAN广告
        int AD_ADX = -65; //Adx广告
        int AD_CRITEO = -66; // Criteo
    }

    /**
     * Positions run clockwise from top left as 0 to 3, with 4 for close.
     */
    public interface IconPosition{

        int TOP_LEFT = 0;

        int TOP_RIGHT = 1;

        int BOTTOM_RIGHT = 2;

        int BOTTOM_LEFT = 3;

        int CLOSE = 4;

    }
}
