/*
 * Adapts a plain object to ApiInterface by finding a public method whose RouterMethod annotation
 * names the requested method. It then calls that method by reflection through APIInvokeImpl with
 * the request's parameters. Static methods get a null receiver and instance methods get the
 * wrapped object. The synchronous path throws ApiMethodException when the class or method is
 * missing or the call fails. The async path reports the same cases to the callback instead.
 */
package com.transsion.apiinvoke.invoke;

import com.transsion.apiinvoke.IApiService;
import com.transsion.apiinvoke.common.annotation.RouterMethod;
import com.transsion.apiinvoke.invoke.api.ApiCallback;
import com.transsion.apiinvoke.invoke.api.ApiInterface;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public class SimpleApiInterface implements ApiInterface {

    private Object mApiObject;

    /**
     * Stays null when the named class cannot be loaded; both invoke paths check this before any
     * lookup.
     */
    private Class mApiClazz;
    
    public SimpleApiInterface(IApiService service) {
        mApiClazz = service.getClass();
        mApiObject = service;
    }

    /**
     * The class comes from the name, not from the object. If loading fails, only the stack trace
     * is printed and mApiClazz stays null.
     */
    public SimpleApiInterface(Object mApiObject, String apiClassName) {
        this.mApiObject = mApiObject;
        try {
            mApiClazz = Class.forName(apiClassName);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Scans the class's public methods, inherited ones included, and returns the first whose
     * annotation methodName equals the requested name. Returns null for a null class, for no
     * match, or for a null name, because equals(null) is false. If two methods share an annotation
     * name, the one found first in getMethods wins.
     */
    public static final Method getApiMethod(Class javaClz, String methodName) {
        if (javaClz == null) {
            return null;
        }

        Method[] methods = javaClz.getMethods();
        if (methods == null || methods.length == 0) {
            return null;
        }

        for (Method m : methods) {
            final RouterMethod methodAnnotation = m.getAnnotation(RouterMethod.class);
            if (methodAnnotation != null && methodAnnotation.methodName().equals(methodName)) {
                return m;
            }
        }
        return null;
    }

    @Override
    public ApiResponse apiInvoke(ApiRequest request) {
        String apiName = request.getApiName();
        String targetName = request.getApiMethod();
        TypeValuePair[] parameters = request.getRequestParameter();

        if (mApiClazz == null) {
            throw ApiMethodException.onApiClassNotFound(apiName);
        }

        Method targetMethod = getApiMethod(mApiClazz, targetName);
        if (targetMethod == null) {
            throw ApiMethodException.onMethodNotFound(targetName);
        }

        APIInvokeImpl invoker = null;
        // A static target is invoked with a null receiver, so it works even when the wrapped
        // object does not match the class.
        if (Modifier.isStatic(targetMethod.getModifiers())) {
            invoker = new APIInvokeImpl(null, targetMethod, parameters);
        } else {
            invoker = new APIInvokeImpl(mApiObject, targetMethod, parameters);
        }

        try {
            Object value = invoker.invoke();
            // A null return value becomes an empty pair through ApiResponse.success.
            return ApiResponse.success(value);
        } catch (IllegalAccessException | InvocationTargetException | RuntimeException e) {
            e.printStackTrace();
        }

        // Reached only after one of the caught exceptions, whose stack trace has already been
        // printed.
        throw ApiMethodException.invokeMethodError(apiName, mApiClazz.getName());
    }

    @Override
    public void apiInvokeAsync(ApiRequest request, ApiCallback callback) throws ApiMethodException {
        String targetName = request.getApiMethod();
        TypeValuePair[] parameters = request.getRequestParameter();

        // A missing class is reported as a 406 response through the callback instead of being
        // thrown.
        if (mApiClazz == null) {
            if (callback != null) {
                ApiResponse response = ApiResponse.onClassNotFound(request.getApiName());
                callback.response(response);
            }
            return;
        }

        Method targetMethod = getApiMethod(mApiClazz, targetName);
        if (targetMethod == null) {
            if (callback != null) {
                // A missing annotated method is reported as a 402 response naming the class and
                // the requested method.
                callback.response(ApiResponse.onServiceMethodNotFound(mApiClazz.getName(), targetName));
            }
            return;
        }

        APIInvokeImpl invoker = null;
        if (Modifier.isStatic(targetMethod.getModifiers())) {
            invoker = new APIInvokeImpl(null, targetMethod, parameters);
        } else {
            invoker = new APIInvokeImpl(mApiObject, targetMethod, parameters);
        }

        try {
            invoker.invokeAsync(callback);
        } catch (IllegalAccessException | InvocationTargetException | RuntimeException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.response(ApiResponse.invokeError(targetName, parameters));
            }
        }
    }
}
