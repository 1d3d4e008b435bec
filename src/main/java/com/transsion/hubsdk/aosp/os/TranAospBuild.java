/*
 * Reads the device serial by calling Build.getSerial through reflection, returning null when the
 * call throws or gives back something other than a String.
 */
package com.transsion.hubsdk.aosp.os;

import com.transsion.hubsdk.common.util.TranSdkLog;

import com.transsion.hubsdk.common.reflect.TranDoorMan;
import com.transsion.hubsdk.interfaces.os.ITranBuildAdapter;

import java.lang.reflect.Method;

public class TranAospBuild implements ITranBuildAdapter {
    private static final String TAG = "TranAospBuild";
    /**
     * Resolved once when the class loads and shared by every instance.
     */
    private static Class<?> sClassName = TranDoorMan.getClass("android.os.Build");

    @Override
    public String getSerial() {
        String value = null;
        Object result = null;
        Method method = TranDoorMan.getMethod(sClassName, "getSerial");
        try {
            method.setAccessible(true);
            // The receiver is null because getSerial is static.
            result = method.invoke(null);
            if (result != null && (result instanceof String)) {
                value = (String) result;
            }
        } catch (Throwable e) {
            // Any Throwable is logged here, leaving value null for the caller.
            TranSdkLog.e(TAG, "getSerial fail " + e);
        }

        return value;
    }

}
