// Stand-in for the vendor system-SDK's logger (com.transsion.hubsdk, not served): android.util.Log at or above the set level.
package com.transsion.hubsdk.common.util;

import android.util.Log;

public class TranSdkLog {
    private static int logLevel = Log.VERBOSE;

    public static void setLogLevel(int level) { logLevel = level; }

    public static void d(String tag, String msg) { if (logLevel <= Log.DEBUG) Log.d(tag, msg); }
    public static void i(String tag, String msg) { if (logLevel <= Log.INFO) Log.i(tag, msg); }
    public static void w(String tag, String msg) { if (logLevel <= Log.WARN) Log.w(tag, msg); }
    public static void e(String tag, String msg) { if (logLevel <= Log.ERROR) Log.e(tag, msg); }
}
