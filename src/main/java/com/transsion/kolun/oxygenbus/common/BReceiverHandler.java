/*
 * Provides one Handler backed by a background HandlerThread for broadcast receiver work. The
 * private constructor creates the thread and handler. It runs once, on the first getWorkHandler
 * call, when the holder class initializes. The handler is kept in a static field rather than on
 * the instance.
 */
package com.transsion.kolun.oxygenbus.common;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;

import com.transsion.apiinvoke.common.ApiInvokeLog;

public class BReceiverHandler {

    private static final String TAG = "BReceiverHandler";

    private static volatile Handler sWorkHandler;

    private BReceiverHandler() {
        HandlerThread mThread = new HandlerThread("BroadcastReceiver Work Thread", Process.THREAD_PRIORITY_DEFAULT);
        mThread.start();
        sWorkHandler = new Handler(mThread.getLooper()) {
            @Override
            public void dispatchMessage(Message msg) {
                super.dispatchMessage(msg);
            }
        };
        ApiInvokeLog.logWarning(TAG, "registerReceiver init getWorkHandler");
    }

    @SuppressWarnings("PMD.UnnecessaryLocalRule")
    private static BReceiverHandler getInstance() {
        return BroadcastReceiverWorkHandlerHolder.INSTANCE;
    }

    public static Handler getWorkHandler() {
        // The return value is ignored; the call forces the holder's initialization so sWorkHandler
        // is set before it is read.
        getInstance();
        return sWorkHandler;
    }

    public static final class BroadcastReceiverWorkHandlerHolder {
        private static final BReceiverHandler INSTANCE = new BReceiverHandler();

        private BroadcastReceiverWorkHandlerHolder() {
        }
    }

}
