/*
 * Describes an ad error as an immutable code and message. Integer constants name the codes, mostly
 * in the 9000 range with 1200, 1201 and 4001 outside it. Prebuilt static instances pair most of
 * those codes with a fixed English message. The instances are built from literal numbers rather
 * than from the int constants, so the two must be changed together; 9032, 9033 and 4001 exist only
 * as ints.
 */
package com.zero.common.bean;

import android.text.TextUtils;

/**
 * There is no equals or hashCode override, so two instances with the same code are equal only if
 * they are the same object; compare them through getErrorCode instead.
 */
public class TAdErrorCode {

    // 网络未连接错误码
    private static final int NETWORK_ERROR_CODE = 9000;
    // 敏感广告错误码
    public static final int SENSITIVE_ERROR_CODE = 9001;
    //広告タイプエラー
    private static final int AD_TYPE_ERROR_CODE = 9002;
    // 获取广告为空错误码
    public final static int AD_IS_EMPTY_CODE = 9003;
    // 广告型错误码
    private final static int AD_MODEL_ERROR_CODE = 9004;
    // http请求帧异常错误码
    private final static int HTTP_FRAME_ERROR_CODE = 9005;
    // 广告响应为空错误码
    private final static int RESPONSE_ERROR_CODE = 9006;
    // 获取广告超时错误码
    private final static int NETWORK_TIMEOUT_ERROR_CODE = 9007;
    // 媒介关闭错误码
    private static final int MEDIATION_CLOSE_ERROR_CODE = 9009;
    // 执行广告代码错误码
    public final static int CODE_RUN_ERROR_CODE = 9011;
    // 无效的 Url
    public final static int INVALID_URL_CODE = 9010;
    // CRITEO AdRequest 失败
    public final static int CRITEO_AD_REQUEST_FAILED_CODE = 9012;
    // 不存在 facebook 应用
    public final static int NO_FB_APPLICAION = 9013;
    // 过滤后的敏感广告或者其他不能用的广告
    public final static int AD_FILTER_ERROR_CODE = 9021;
    // 媒介超时错误码
    public final static int MEDIATION_TIME_OUT_CODE = 9031;
    // 物料错误码
    public final static int MATERIEL_ERROR_CODE = 9032;
    // 无效错误码
    public final static int INVALID_ERROR_CODE = 9033;
    // activity context error
    public final static int ACTIVITY_CONTEXT_ERROR_CODE = 9034;
    // 媒介投放无效错误码
    public final static int INVALID_AD_REQUESST_CODE = 9041;
    // 媒介投放静默错误码
    public final static int MEDIATION_SILENCE_CODE = 9042;

    // 获取广告request timeout的error code
    public final static int TIMEOUT_ERROR_CODE = 4001;
    // 广告位未激活的错误码
    public final static int SLOT_UN_ACTIVE_CODE = 1201;
    // 广告位不存在的错误码
    public final static int SLOT_NOT_EXIST_CODE = 1200;



    /**
     * Both fields are final and set once in the constructor, so callers cannot alter the shared
     * static instances.
     */
    private final int errorCode;
    private final String errorMessage;
    /**
     * 网络未连接错误
     */
    public final static TAdErrorCode NETWORK_ERROR = new TAdErrorCode(9000, "Network Error");

    /**
     * 敏感广告
     */
    public final static TAdErrorCode SENSITIVE_ERROR = new TAdErrorCode(9001, "Sensitive AD");

    //広告タイプエラー
    public final static TAdErrorCode AD_TYPE_ERROR = new TAdErrorCode(9002, "Ad type is wrong");
    /**
     * 没有广告源的错误码
     */
    public final static TAdErrorCode AD_IS_EMPTY = new TAdErrorCode(9003, "no ad source");
    /**
     * 服务器返回的广告型错误
     */
    public final static TAdErrorCode AD_MODEL_ERROR = new TAdErrorCode(9004, "Ad model is error");

    /**
     * http帧异常错误
     */
    public final static TAdErrorCode HTTP_FRAME_ERROR = new TAdErrorCode(9005, "http frame error");

    /**
     * HTTP返回数据为空
     */
    public final static TAdErrorCode RESPONSE_ERROR = new TAdErrorCode(9006, "http response is empty");

    /**
     * 广告网络加载timeout
     */
    public final static TAdErrorCode NETWORK_TIMEOUT_ERROR = new TAdErrorCode(9007, "tan time out");
    /**
     * 媒介被关闭错误码
     */
    public final static TAdErrorCode MEDIATION_CLOSE_ERROR = new TAdErrorCode(9009, "mediation is closed by operational staff");
    // 执行广告代码错误码
    public final static TAdErrorCode CODE_RUN_ERROR = new TAdErrorCode(9011, "Code run error");
    // 无效的 Url
    public final static TAdErrorCode INVALID_URL = new TAdErrorCode(9010, "Invalid url.");
    // CRITEO AdRequest 失败
    public final static TAdErrorCode CRITEO_AD_REQUEST_FAILED = new TAdErrorCode(9012, "Criteo Ad request failed");
    // 不存在 facebook 应用
    public final static TAdErrorCode NO_FB = new TAdErrorCode(9013, "not exist facebook application , please install ");
    // 过滤后的敏感广告或者其他不能用的广告
    public final static TAdErrorCode AD_FILTERED_ERROR = new TAdErrorCode(9021, "sensitive ad or invalid ");
    // 媒介超时错误码
    public final static TAdErrorCode MEDIAITON_TIME_OUT_ERROR = new TAdErrorCode(9031, "mediation time out");
    // 广告位未激活的错误码
    public final static TAdErrorCode SLOT_UN_ACTIVE = new TAdErrorCode(1201, "the slot is un active");
    // 广告位不存在的错误码
    public final static TAdErrorCode SLOT_NOT_EXIST = new TAdErrorCode(1200, "the slot is not exist");
    // 显示 UnityAds 需要 activity context
    public static final TAdErrorCode ACTIVITY_CONTEXT_ERROR =
            new TAdErrorCode(9034, "An activity context is required to show Unity Ads");
    // 无效的 appId 或 appToken
    public static final TAdErrorCode INVALID_AD_REQUESST =
            new TAdErrorCode(9041, "Invalid appId or appToken.");
    // 媒介投放静默
    public static final TAdErrorCode MEDIATION_SILENCE =
            new TAdErrorCode(9042, "ad is silence");

    /**
     * Accepts any code without a range check; only the message is normalized.
     */
    public TAdErrorCode(int errorCode, String errorMessage) {
        // TextUtils.isEmpty is true for null and for zero-length strings, so either one is stored
        // as the placeholder text, while a message of only spaces is kept as is.
        errorMessage = TextUtils.isEmpty(errorMessage) ? "empty msg" : errorMessage;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    /**
     * Returns the raw code, which is the value to compare against int constants such as
     * AD_IS_EMPTY_CODE.
     */
    public int getErrorCode() {
        return errorCode;
    }

    /**
     * Never null, because the constructor replaces null and empty messages.
     */
    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public String toString() {
        // Example: NETWORK_ERROR prints TAdErrorCode{errorCode=9000, errorMessage='Network
        // Error'}.
        return "TAdErrorCode{" +
                "errorCode=" + errorCode +
                ", errorMessage='" + errorMessage + '\'' +
                '}';
    }
}
