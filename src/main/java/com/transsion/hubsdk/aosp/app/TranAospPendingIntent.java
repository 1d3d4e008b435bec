/*
 * Gets the Intent wrapped by a PendingIntent by reflectively calling its getIntent method. It
 * returns null when the call throws or gives something other than an Intent.
 */
package com.transsion.hubsdk.aosp.app;

import android.app.PendingIntent;
import android.content.Intent;

import com.transsion.hubsdk.common.util.TranSdkLog;

import com.transsion.hubsdk.common.reflect.TranDoorMan;
import com.transsion.hubsdk.interfaces.app.ITranPendingIntentAdapter;

import java.lang.reflect.Method;

public class TranAospPendingIntent implements ITranPendingIntentAdapter {

    private static final String TAG = TranAospPendingIntent.class.getSimpleName();

    private static Class<?> sClassName = TranDoorMan.getClass("android.app.PendingIntent");
    @Override
    public Intent getIntent(PendingIntent pendingIntent) {
        try {
            Method method = TranDoorMan.getMethod(sClassName, "getIntent");
            method.setAccessible(true);
            // The supplied pendingIntent is the receiver. If it is null, invoke throws, and the
            // catch turns that into a null return.
            Object result = method.invoke(pendingIntent);
            if (null != result && (result instanceof Intent)) {
                return (Intent) result;
            }
        } catch (Throwable e) {
            TranSdkLog.e(TAG, "getIntent fail" + e);
        }
        return null;
    }
}
