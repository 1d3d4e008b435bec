/*
 * Sends router log lines to android.util.Log at info, warning and error level, passing the tag and
 * message through unchanged.
 */
package com.transsion.apiinvoke.common;

import android.util.Log;

/**
 * Log lines of the API router.
 */
public class ApiInvokeLog {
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
