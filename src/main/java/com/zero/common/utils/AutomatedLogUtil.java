package com.zero.common.utils;

/**
 * Automated event names, joined with DEFAULT_SPACER under DEFAULT_HEADER_AUTOMATED.
 */
public class AutomatedLogUtil {
    private static final String TAG = "automated_log";

    public static final String LOAD_AD = "LoadAd"; //请求
    public static final String LOADED = "Loaded";  //load成功
    public static final String IMPRESSION = "Impression"; //展示
    public static final String CLICK = "Click"; //点击
    public static final String OPENED = "Opened"; //broadcast 打开
    public static final String CLOSED = "Closed"; //broadcast 关闭
    public static final String REWARDED = "Rewarded"; //完成激励视频
    public static final String COMPLELTED = "Completed"; //播放完成
    public static final String NATIVE_VIDEO_CLICK = "NativeVideoPlay";


    public static final String DEFAULT_SPACER = "$";
    public static final String DEFAULT_HEADER_AUTOMATED = "automated";

    /**
     * @param source    广告来源的拼接
     * @param adType    广告类型
     * @param eventType 埋点事件
     * @param desc      具体描述
     */
    public static void AutomatedRecord(String source, String adType, String eventType, String desc) {
    }
}
