/*
 * Keeps one process-wide set of invoke interceptors, reached through getInstance, and runs an
 * InvokeChain past them in the order they were added. processChain asks only the interceptors
 * added with addInterceptor and stops at the first false. processChainV2 asks those first and then
 * the ones added with addInterceptor2, returning a failed ApiResponse at the first denial and a
 * success otherwise. Both lists are copy-on-write, and adding, running and removing from the first
 * list hold the monitor of that list.
 */
package com.transsion.apiinvoke.invoke.interceptor;

import com.transsion.apiinvoke.invoke.ApiResponse;
import com.transsion.apiinvoke.invoke.InvokeChain;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Shared registry of invoke interceptors; a chain is denied as soon as one interceptor rejects it.
 */
public class InterceptorManager implements InvokeInterceptor, InvokeInterceptor2 {

    private List<InvokeInterceptor> interceptors;

    private List<InvokeInterceptor2> interceptor2s;

    public InterceptorManager() {
        this.interceptors = new CopyOnWriteArrayList<>();
        this.interceptor2s = new CopyOnWriteArrayList<>();
    }

    /**
     * An interceptor already present, compared with equals, is ignored, so registering it twice
     * never makes it run twice in one chain.
     */
    public void addInterceptor(InvokeInterceptor interceptor) {
        synchronized (this.interceptors) {
            if (interceptors.contains(interceptor)) {
                return;
            }
            this.interceptors.add(interceptor);
        }
    }

    public void addInterceptor2(InvokeInterceptor2 interceptor) {
        // Takes the monitor of the first list, so this duplicate check and add cannot interleave
        // with a chain run or with another add.
        synchronized (this.interceptors) {
            if (interceptor2s.contains(interceptor)) {
                return;
            }
            this.interceptor2s.add(interceptor);
        }
    }

    @Override
    public boolean processChain(InvokeChain chain) {
        synchronized (this.interceptors) {
            for (InvokeInterceptor interceptor : interceptors) {
                if (!interceptor.processChain(chain)) {
                    return false;
                }
            }
            return true;
        }
    }

    @Override
    public ApiResponse processChainV2(InvokeChain chain) {
        synchronized (this.interceptors) {
            for (InvokeInterceptor interceptor : interceptors) {
                if (!interceptor.processChain(chain)) {
                    // The denied response carries the class name of the rejecting interceptor.
                    return ApiResponse.onInterceptorDined(interceptor.getClass().getName());
                }
            }
            // Then those added through addInterceptor2; the first denial is answered as it is.
            for (InvokeInterceptor2 interceptor : interceptor2s) {
                ApiResponse response = interceptor.processChainV2(chain);
                if (!response.isSuccess()) {
                    return response;
                }
            }
        }
        // Reached only when no interceptor in either list denied, which includes the case where
        // both lists are empty.
        return ApiResponse.success(true);
    }

    public void removeInterceptor(InvokeInterceptor interceptor) {
        synchronized (this.interceptors) {
            this.interceptors.remove(interceptor);
        }
    }

    public void removeInterceptor2(InvokeInterceptor2 interceptor) {
        synchronized (this.interceptor2s) {
            this.interceptor2s.remove(interceptor);
        }
    }

    public static class InterceptorManagerHolder {

        /**
         * Created when the holder class is first initialized, which happens on the first
         * getInstance call.
         */
        private static final InterceptorManager holder = new InterceptorManager();

        private InterceptorManagerHolder() {

        }
    }

    public static InterceptorManager getInstance() {
        return InterceptorManagerHolder.holder;
    }
}
