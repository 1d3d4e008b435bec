package tracking;

import android.util.Log;

/** Plain stand-in for the vendor Athena analytics SDK's logger, which cannot be had. */
public final class LogHelper {
    private static final String TAG = "Athena";

    public static void error(String msg) {
        Log.e(TAG, msg);
    }

    public static void error(Throwable e) {
        Log.e(TAG, Log.getStackTraceString(e));
    }

    public static void warn(String msg) {
        Log.w(TAG, msg);
    }
}
