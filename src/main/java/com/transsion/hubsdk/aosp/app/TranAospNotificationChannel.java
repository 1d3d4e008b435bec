/*
 * Calls NotificationChannel.lockFields(int) on the given channel through reflection. Anything
 * thrown is logged and swallowed, so callers never see an error.
 */
package com.transsion.hubsdk.aosp.app;

import android.app.NotificationChannel;

import com.transsion.hubsdk.common.util.TranSdkLog;

import com.transsion.hubsdk.common.reflect.TranDoorMan;
import com.transsion.hubsdk.interfaces.app.ITranNotificationChannelAdapter;

import java.lang.reflect.Method;

public class TranAospNotificationChannel implements ITranNotificationChannelAdapter {
    private static final String TAG = TranAospNotificationChannel.class.getSimpleName();
    private static Class<?> sClassName = TranDoorMan.getClass("android.app.NotificationChannel");

    @Override
    public void lockFields(NotificationChannel notificationChannel, int mask) {
        try {
            Method method = TranDoorMan.getMethod(sClassName, "lockFields", int.class);
            // Access checks are turned off before the call. The mask goes through unchanged as the
            // single int argument, and any return value is ignored.
            method.setAccessible(true);
            TranDoorMan.invokeMethod(method, notificationChannel, mask);
        } catch (Throwable e) {
            TranSdkLog.e(TAG, "lockFields fail:" + e);
        }
    }
}
