/*
 * These are thin static wrappers with no filtering or formatting. d and debug both log at debug
 * level, and w and warn both log at warn level, so either name of a pair gives the same output.
 */
package com.velsatec.weathers.util;

import android.util.Log;

/**
 * Log calls of the old weather views and services, written from their calls: each goes to
 * android.util.Log under the caller's tag.
 */
public final class Logger {
    private Logger() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }
}
