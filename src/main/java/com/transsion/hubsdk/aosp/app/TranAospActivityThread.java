/*
 * Gets the running process's Application object by reflectively calling methods of
 * android.app.ActivityThread that are looked up with TranDoorMan. The class is resolved once into
 * a shared static field, and each call looks the method up again. Errors are logged and turned
 * into a null return.
 */
package com.transsion.hubsdk.aosp.app;

import android.app.Application;


import com.transsion.hubsdk.common.reflect.TranDoorMan;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.interfaces.app.ITranActivityThreadAdapter;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class TranAospActivityThread implements ITranActivityThreadAdapter {
    private static final String TAG = TranAospActivityThread.class.getSimpleName();

    private static Class<?> sClassName = TranDoorMan.getClass("android.app.ActivityThread");


    @Override
    public Application currentApplication() {
        try {
            Method method = TranDoorMan.getMethod(sClassName, "currentApplication");
            method.setAccessible(true);
            // The method is static, so null is passed as the receiver. A result that is null or
            // not an Application goes on to the final null return.
            Object result = method.invoke(null);
            if (null != result && (result instanceof Application)) {
                return (Application) result;
            }
        } catch (Throwable e) {
            TranSdkLog.e(TAG, "currentApplication fail" + e);
        }
        return null;
    }

    @Override
    public Application getApplication() {
        try {
            Method currentActivityThreadMethod = TranDoorMan.getMethod(sClassName, "currentActivityThread");
            // There are two steps: a static call fetches the current ActivityThread instance, then
            // getApplication is called on that instance.
            Object activityThreadObject = currentActivityThreadMethod.invoke(null);

            Method mGetApplication = TranDoorMan.getMethod(sClassName, "getApplication");
            Object result = mGetApplication.invoke(activityThreadObject);

            if (null == result) {
                return null;
            }

            return (Application) result;

        } catch (IllegalAccessException | InvocationTargetException e) {
            TranSdkLog.e(TAG, "getApplication fail" + e);
        }

        return null;
    }

}
