/*
 * Holds one HTTP request header as a name and value pair.
 */
package com.zero.tan.data.remote.bean.request;

/**
 * Http请求头
 */
public class HttpProperty {

    public String key;
    public String value;

    public HttpProperty(String key, String value) {
        super();
        this.key = key;
        this.value = value;
    }


}
