/*
 * Base task that records, in the thread constructing it, whether that is the main thread, and when
 * run logs whether the executing thread is.
 */
package com.transsion.kolun.oxygenbus.common;

import android.os.Looper;

import com.transsion.apiinvoke.common.ApiInvokeLog;

public class ApiAyncRunnable implements Runnable {

    private static final String TAG = "KolunIPCChannel";
    public boolean isMainThreadCall = Looper.myLooper() == Looper.getMainLooper();

    @Override
    public void run() {
        ApiInvokeLog.logInfo(TAG, "ApiAyncRunnable run in main:" + (Looper.myLooper() == Looper.getMainLooper()));
    }
}
