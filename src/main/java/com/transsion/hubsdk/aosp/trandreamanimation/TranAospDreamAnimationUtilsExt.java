/*
 * Logging wrappers plus a per-id feature switch gated by a system property that is read once at
 * class load.
 */
package com.transsion.hubsdk.aosp.trandreamanimation;

import android.os.SystemProperties;
import android.util.Log;

import java.util.HashMap;

public class TranAospDreamAnimationUtilsExt {

    /**
     * Because DEBUG is false, i without show and d never log, while e and w always do.
     */
    private static final boolean DEBUG = false;

    private static final String TRAN_DREAM_ANIMATION_PROPERTY = "ro.product.trandreamanimation.support";

    private static final boolean FEATURE_SUPPORTED = SystemProperties.getBoolean(TRAN_DREAM_ANIMATION_PROPERTY, false);
    private static final HashMap<Integer, Boolean> FEATURES = new HashMap<>();

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }

    public static void w(String tag, String message) {
        Log.w(tag, message);
    }

    public static void i(String tag, String message) {
        if (DEBUG) {
            Log.i(tag, message);
        }
    }

    public static void i(String tag, String message, boolean show) {
        if (show) {
            Log.i(tag, message);
        }
    }

    public static void d(String tag, String message) {
        if (DEBUG) {
            Log.d(tag, message);
        }
    }

    public static boolean isFeatureSupported() {
        return FEATURE_SUPPORTED;
    }

    /**
     * Negative ids are ignored; the stored flag is isEnable and FEATURE_SUPPORTED, so with the
     * property false, enableFeature(true, 3) stores false.
     */
    public static void enableFeature(boolean isEnable, int featureId) {
        if (featureId >= 0) {
            FEATURES.put(featureId, isEnable && FEATURE_SUPPORTED);
        }
    }

    /**
     * An id that was never enabled reads as false, as does any negative id and any id stored while
     * the property was false.
     */
    public boolean isFeatureEnabled(int featureId) {
        if (featureId >= 0) {
            return FEATURES.getOrDefault(featureId, false);
        } else return false;
    }
}
