/*
 * A checked exception whose code is fixed at construction and read back through getCode alongside
 * the message.
 */
package com.transsion.apiinvoke.invoke;

/**
 * An API call failure that carries a response code.
 */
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
