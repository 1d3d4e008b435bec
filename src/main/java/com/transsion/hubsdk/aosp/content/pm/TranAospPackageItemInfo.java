/*
 * Loads a package item's safe label by invoking PackageItemInfo.loadSafeLabel through reflection
 * with the caller's size and flags, and returns null on any failure.
 */
package com.transsion.hubsdk.aosp.content.pm;

import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.transsion.hubsdk.common.reflect.TranDoorMan;
import com.transsion.hubsdk.interfaces.content.pm.ITranPackageItemInfo;

import java.lang.reflect.Method;

public class TranAospPackageItemInfo implements ITranPackageItemInfo {
    private static final String TAG = TranAospPackageItemInfo.class.getSimpleName();
    /**
     * Looked up once at class load; the method is then invoked on the given info instance.
     */
    private static Class<?> sClassName = TranDoorMan.getClass("android.content.pm.PackageItemInfo");

    @Override
    public CharSequence loadSafeLabel(PackageItemInfo info, PackageManager pm, float sizeDp, int labelFlags) {
        CharSequence ret = null;
        try {
            Method method = TranDoorMan.getMethod(sClassName, "loadSafeLabel", PackageManager.class, float.class, int.class);
            method.setAccessible(true);
            Object result = method.invoke(info, pm, sizeDp, labelFlags);
            // A null or non-CharSequence result yields null, the same as a thrown error caught
            // below, so callers must handle null.
            ret = result != null && result instanceof CharSequence ? (CharSequence) result : null;
        } catch (Throwable t) {
            Log.e(TAG, "loadSafeLabel fail:" + t);
        }
        return ret;
    }
}
