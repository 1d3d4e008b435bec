/*
 * Runtime exception for failures in the API invoke path, with one static factory per error kind
 * that fills in a fixed code and message prefix. The code appears only inside the message text,
 * formatted as "InvokeException code <code> errorMsg <text>", and is not kept in a separate field.
 */
package com.transsion.apiinvoke.invoke;

public class ApiMethodException extends RuntimeException {

    /**
     * Error codes run from -1 for an unknown failure to 5 for a method invocation error; each
     * factory below uses exactly one.
     */
    public static final int METHOD_ERROR_UNKNOW = -1;
    public static final int METHOD_NOT_FOUND = 0;
    public static final int METHOD_INVOKE_TYPE_ERROR = 1;
    public static final int API_CLASS_NOT_FOUND = 2;
    public static final int API_NOT_REGISTER = 3;
    public static final int API_INSTANCE_API_OBJ_ERROR = 4;
    public static final int API_INVOKE_METHOD_ERROR = 5;


    /**
     * E.g. onMethodNotFound("run") yields the message "InvokeException code 0 errorMsg  invoke
     * method not found run".
     */
    public ApiMethodException(int code, String errorMsg) {
        super("InvokeException code " + code + " errorMsg " + errorMsg);
    }

    public static ApiMethodException onMethodNotFound(String methodName) {
        return new ApiMethodException(METHOD_NOT_FOUND, " invoke method not found " + methodName);
    }

    public static ApiMethodException onMethodInvokeTypeError(String methodName) {
        return new ApiMethodException(METHOD_INVOKE_TYPE_ERROR, " invoke method type error " + methodName);
    }

    public static ApiMethodException onApiClassNotFound(String className) {
        return new ApiMethodException(API_CLASS_NOT_FOUND, " invoke api class not found " + className);
    }

    public static ApiMethodException apiNotRegister(String apiName) {
        return new ApiMethodException(API_NOT_REGISTER, " api not register error " + apiName);
    }

    public static ApiMethodException instanceApiObjectError(String apiName, String className) {
        return new ApiMethodException(API_INSTANCE_API_OBJ_ERROR, " api not register error " + apiName+ " className "+className);
    }

    public static ApiMethodException invokeMethodError(String apiName, String methodName) {
        return new ApiMethodException(API_INVOKE_METHOD_ERROR, " api invoke api error " + apiName+ " method "+methodName);
    }

    public static ApiMethodException onErrorUnKnow(String methodName) {
        return new ApiMethodException(METHOD_ERROR_UNKNOW, " invoke error " + methodName);
    }
}
