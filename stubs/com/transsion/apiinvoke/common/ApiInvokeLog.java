package com.transsion.apiinvoke.common;

import android.util.Log;

/** Stand-in for the api-invoke SDK's log helper (not served): writes to logcat under the caller's tag. */
public final class ApiInvokeLog {
    private ApiInvokeLog() {
    }

    public static void logInfo(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void logWarning(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, msg);
    }
}
