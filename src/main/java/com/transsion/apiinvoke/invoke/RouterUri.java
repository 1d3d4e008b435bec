/*
 * An immutable, Serializable pair of API name and method.
 */
package com.transsion.apiinvoke.invoke;

import java.io.Serializable;

/**
 * The route of a request: API name and method, written "apiName/apiMethod".
 */
public class RouterUri implements Serializable {
    private final String apiName;
    private final String apiMethod;

    public RouterUri(String apiName, String apiMethod) {
        this.apiName = apiName;
        this.apiMethod = apiMethod;
    }

    public String getApiName() {
        return apiName;
    }

    public String getApiMethod() {
        return apiMethod;
    }

    @Override
    public String toString() {
        // For example apiName "weather" and apiMethod "query" give "weather/query"; a null part
        // prints as "null".
        return apiName + "/" + apiMethod;
    }
}
