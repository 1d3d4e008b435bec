// Stand-in for the ad SDK's logger (com.zero.ta), absent from the first commit: writes to android.util.Log under "TaSdk".
package com.zero.ta.common.log;

import android.util.Log;

public class SdkLogger {
    public static final SdkLogger LOG = new SdkLogger();
    public static final SdkLogger logger = LOG;
    private static final String TAG = "TaSdk";

    public void d(String msg) { Log.d(TAG, msg); }
    public void e(String msg) { Log.e(TAG, msg); }
    public void info(String msg) { Log.i(TAG, msg); }
    public void error(String msg) { Log.e(TAG, msg); }
    public void log(String msg) { Log.d(TAG, msg); }
}
