/*
 * Caches an advertising id in a static field, loading it through AdvertisingInfo when the field is
 * empty, and reads the SIM operator code from the telephony service. Callers on the main thread
 * get the current cached value at once while a background thread fills it in; callers on other
 * threads load it synchronously.
 */
package app.advertising;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.transsion.weather.app.context.AppContextHolder;
import com.transsion.weather.app.log.Logger;

@TargetApi(3)
public final class AdvertisingIds {
    /**
     * An empty string means not loaded yet. A successful load from any thread overwrites it.
     */
    public static String advertisingId = "";

    // Returns the cached id; when it is still empty, loads it on a background thread.
    public static String getAdvertisingId() {
        // Each call made while the field is empty starts another loader thread. The first
        // main-thread call therefore returns "", and later calls see the id once a load has
        // finished.
        if(TextUtils.isEmpty(advertisingId)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        advertisingId = AdvertisingInfo.load(AppContextHolder.getContext()).id;
                        Logger.log("advertisingId is " + advertisingId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
        return advertisingId;
    }

    public static String fetchAdvertisingId() {
        // Compares the calling thread with the main looper's thread to choose between the
        // asynchronous path and the blocking path.
        boolean result = Thread.currentThread() == Looper.getMainLooper().getThread() ? true : false;
        if(result) {
            return getAdvertisingId();
        } else {
            // Off the main thread the load runs inline, so the call blocks until
            // AdvertisingInfo.load returns or throws. If it fails, the field stays empty and "" is
            // returned.
            if(TextUtils.isEmpty(advertisingId)) {
                try {
                    advertisingId = AdvertisingInfo.load(AppContextHolder.getContext()).id;
                    Logger.log("advertisingId is " + advertisingId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return advertisingId;
        }
    }

    public static String getSimOperator() {
        try {
            TelephonyManager tm = (TelephonyManager)AppContextHolder.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            // Returns "" when no telephony service is available or when any exception is raised
            // while querying it.
            if(null == tm) {
                return "";
            }
            return tm.getSimOperator();
        } catch (Exception e) {
            return "";
        }
    }
}
