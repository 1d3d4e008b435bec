/*
 * Carries the result of an API call: an int resultCode, a message and an optional typed result.
 * Only code 0 counts as success. Static factories give each failure kind a fixed code and a
 * readable text. Several codes are shared, for example 403 by the interceptor, connect-fault and
 * error cases and 409 by both channel cases, so only the message tells them apart. Only success
 * and connectSuccess fill the result data.
 */
package com.transsion.apiinvoke.invoke;

import java.io.Serializable;

/**
 * api response
 * do remote invoke, need serializable
 */
public class ApiResponse implements Serializable {

    private static final long serialVersionUID = 2204200404948651466L;

    /**
     * Public and mutable. The one-argument constructor sets it to "success" whatever the code is.
     */
    public String errorMsg;

    /**
     * Stays null in every error factory, so content() returns null for those responses.
     */
    private TypeValuePair resultData;

    public int resultCode;

    /**
     * Any code gets the message "success", so new ApiResponse(403) reads "success" too.
     */
    public ApiResponse(int code) {
        this(code, "success");
    }

    public static ApiResponse channelNameIsNull(String apiName) {
        String err = "Api channel name is null " + " apiName" + apiName;
        return new ApiResponse(409, err);
    }

    public static ApiResponse channelNotConnect(String channel) {
        String err = "Api channel not connect : channel " + channel;
        return new ApiResponse(301, err);
    }

    /**
     * Code 200 with the description as the result; isSuccess reports false for it, as only 0
     * counts.
     */
    public static ApiResponse connectSuccess(String desc) {
        ApiResponse response = new ApiResponse(200);
        response.resultData = TypeValuePair.createNoNull(desc);
        return response;
    }

    public static ApiResponse invalidPublishToRemote(String matcher) {
        String err = "Api channel name is null " + " apiName" + matcher;
        return new ApiResponse(412, err);
    }

    /**
     * invoke error
     */
    public static ApiResponse invokeError(String apiMethod, Object[] values) {
        // Each value is followed by ", ", so {1, "a"} gives "1, a, ". A null array leaves the args
        // text empty.
        StringBuilder args = new StringBuilder();
        if (values != null) {
            for (Object value : values) {
                args.append(value).append(", ");
            }
        }
        String errorMsg = "Api invoke target error apiName : apiMethod : " + apiMethod + "\n" + " args " + args;
        return new ApiResponse(401, errorMsg);
    }

    /**
     * know error
     */
    public static ApiResponse knowError(String apiName, String apiMethod) {
        String errorMsg = "know error for : apiName " + apiName + " apiMethod " + apiMethod;
        return new ApiResponse(400, errorMsg);
    }

    public static ApiResponse knowError(String apiName, String apiMethod, Throwable throwable) {
        String errorMsg = "know error for : apiName " + apiName
                + " apiMethod " + apiMethod + "\n" + throwable.getMessage();
        return new ApiResponse(400, errorMsg);
    }

    public static ApiResponse onClassNotFound(String className) {
        // A null class name becomes "", so the message never contains the word null.
        className = className == null ? "" : className;
        String errorMsg = "Api service class not found : " + className;
        return new ApiResponse(406, errorMsg);
    }

    public static ApiResponse onServiceMethodNotFound(String className, String methodName) {
        String errorMsg = className + " no such method for " + methodName;
        return new ApiResponse(402, errorMsg);
    }

    public static ApiResponse onInterceptorDined(String interceptor) {
        return new ApiResponse(403, "Api call denied by interceptor : " + interceptor);
    }

    public static ApiResponse onServiceNotValid(String service) {
        String errorMsg = service + " is not a service handle";
        return new ApiResponse(405, errorMsg);
    }

    public static ApiResponse serviceConnectFault(String errorMsg) {
        String err = "Api service connect fault : " + errorMsg;
        return new ApiResponse(403, err);
    }

    public static ApiResponse onError(int errCode, String errorMsg) {
        return new ApiResponse(403 , errorMsg);
    }

    /**
     * Copies both the code and the message from the exception, so the code can be outside this
     * class's fixed set.
     */
    public static ApiResponse onException(ApiInvokeException e) {
        ApiResponse response = new ApiResponse(e.getCode(), e.getMessage());
        return response;
    }

    public static ApiResponse empty(int errCode) {
        return new ApiResponse(403);
    }

    public static ApiResponse invokeRemoteError(String apiName, String targetName) {
        String err = "client invoke remote error : apiName " + apiName + " apiMethod " + targetName;
        return new ApiResponse(407, err);
    }

    public static ApiResponse channelNotFound(String channelName, String apiName) {
        String errorMsg = "Api channel not found : channel " + channelName + " apiName " + apiName;
        return new ApiResponse(409, errorMsg);
    }

    public static ApiResponse publishRemoteError(String channelName, String apiName) {
        String err = "publish remote error : channel " + channelName + " apiName " + apiName;
        return new ApiResponse(410, err);
    }

    public static ApiResponse publishRemoteChannelNotFount(String channelName, String apiName) {
        String err = "publish remote error : channel " + channelName + " apiName " + apiName;
        return new ApiResponse(411, err);
    }

    public static ApiResponse serviceNotFound(String errorMsg) {
        String err = "Api service not Registered : " + errorMsg;
        return new ApiResponse(404, err);
    }

    /**
     * Code 0. A null value is stored as an empty pair, so getResultData is non-null while
     * content() returns null.
     */
    public static ApiResponse success(Object value) {
        ApiResponse response = new ApiResponse(0);
        if (value == null) {
            response.resultData = TypeValuePair.empty();
        } else {
            response.resultData = TypeValuePair.createNoNull(value);
        }
        return response;
    }

    public ApiResponse(int code, String errorMsg) {
        this.resultCode = code;
        this.errorMsg = errorMsg;
    }

    public ApiResponse(int code, String errorMsg, TypeValuePair data) {
        this.resultCode = code;
        this.errorMsg = errorMsg;
        this.resultData = data;
    }

    /**
     * to get response data
     */
    public <T> T content() {
        return resultData != null ? (T) resultData.getValue() : null;
    }

    public TypeValuePair getResultData() {
        return resultData;
    }

    /**
     * Only 0 counts as success; 200 from connectSuccess does not.
     */
    public boolean isSuccess() {
        return resultCode == 0;
    }

}
