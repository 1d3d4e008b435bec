/*
 * Singleton owning a background thread named ApiInvoke and a Handler on its looper; the holder
 * class creates it once, on the first getInstance call, and every caller then shares that one
 * handler.
 */
package com.transsion.kolun.oxygenbus.common;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;

import com.transsion.apiinvoke.common.ApiInvokeLog;

public class InvokeWorkHandler {

    private final Handler mWorkHandler;
    private static final String TAG = InvokeWorkHandler.class.getSimpleName();

    private InvokeWorkHandler() {
        HandlerThread mThread = new HandlerThread("ApiInvoke", Process.THREAD_PRIORITY_DEFAULT);
        mThread.start();
        // getLooper waits until the started thread has prepared its looper, so the handler is
        // bound to that thread.
        mWorkHandler = new Handler(mThread.getLooper());
        ApiInvokeLog.logWarning(TAG, "invoke work handler created!!");
    }

    public static InvokeWorkHandler getInstance() {
        return InvokeWorkHandler.Holder.INSTANCE;
    }

    public Handler getWorkHandler() {
        return mWorkHandler;
    }

    public static class Holder {
        private static final InvokeWorkHandler INSTANCE = new InvokeWorkHandler();

        private Holder() {
        }
    }

}
