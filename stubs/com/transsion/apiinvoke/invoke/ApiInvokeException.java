package com.transsion.apiinvoke.invoke;

/** Stand-in for the api-invoke SDK's failure type (not served): a message with a response code. */
public class ApiInvokeException extends Exception {
    private final int code;

    public ApiInvokeException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
