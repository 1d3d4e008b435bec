/*
 * Submits ApiAyncRunnable tasks to one shared fixed pool of ten threads, logging a running
 * submission count and whether each task was created on the main thread.
 */
package com.transsion.kolun.oxygenbus.common;

import com.transsion.apiinvoke.common.ApiInvokeLog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class ApiAsyncUtils {

    private static final String TAG = "KolunIPCChannel";
    private static int requestCount = 0;
    /**
     * While ten tasks are running, further submissions wait in the pool's queue.
     */
    private static final ExecutorService executorService = Executors.newFixedThreadPool(10);

    public static Future<?> submit(final ApiAyncRunnable runnable) {
        requestCount++;
        Future<?> future = executorService.submit(runnable);
        ApiInvokeLog.logInfo(TAG, "ApiAsyncUtils called in main:" + runnable.isMainThreadCall + "|" + requestCount);
        return future;
    }
}
