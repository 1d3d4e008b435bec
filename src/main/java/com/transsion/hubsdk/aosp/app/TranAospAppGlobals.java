/*
 * Reads an integer core setting through a reflective static call to android.app.AppGlobals.
 */
package com.transsion.hubsdk.aosp.app;

import android.util.Log;


import com.transsion.hubsdk.common.reflect.TranDoorMan;
import com.transsion.hubsdk.interfaces.app.ITranAppGlobals;

import java.lang.reflect.Method;

public class TranAospAppGlobals implements ITranAppGlobals {
    private static final String TAG = TranAospAppGlobals.class.getSimpleName();

    private static Class<?> sClassName = TranDoorMan.getClass("android.app.AppGlobals");

    @Override
    public int getIntCoreSetting(String key, int defValue) {
        Object result;
        // This starts at 0, not at defValue, so a thrown call or a non-Integer result returns 0.
        // For example, a call that throws with defValue 5 still yields 0.
        int intValue = 0;
        try {
            Method method = TranDoorMan.getMethod(sClassName, "getIntCoreSetting", String.class, int.class);
            result = method.invoke(null, key, defValue);
            if (result instanceof Integer) {
                intValue = (int) result;
            }
        } catch (Throwable e) {
            Log.i(TAG, new StringBuilder("getPhysicalDisplayToken failed: ").append(e.getMessage()).toString());
        }
        return intValue;
    }

}
