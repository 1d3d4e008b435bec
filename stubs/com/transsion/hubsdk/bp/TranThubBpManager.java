// Stand-in for the vendor system-SDK's failure/slow-call reporter (com.transsion.hubsdk, a vendor system service, not
// served): logs each report locally and sends nothing.
package com.transsion.hubsdk.bp;

import android.content.Context;
import android.util.Log;

public class TranThubBpManager {
    private static final String TAG = "TranThubBp";

    public static void recordException(String method, Exception e) { Log.w(TAG, method + " failed: " + e); }
    public static void recordException(Context context, String method, Exception e) { recordException(method, e); }
    public static void recordTimeout(String method, long millis) { Log.w(TAG, method + " took " + millis + " ms"); }
    public static void recordTimeout(Context context, String method, long millis) { recordTimeout(method, millis); }
}
