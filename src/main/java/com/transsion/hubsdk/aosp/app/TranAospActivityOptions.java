/*
 * Wraps Android's ActivityOptions behind an adapter that reaches its methods by reflection. Each
 * method looks up the target by name and parameter types on the shared class handle and invokes
 * it. Some calls change this adapter's own basic options object, which toBundle later serializes,
 * so those setters must run before toBundle to be included. Other calls act on an ActivityOptions
 * the caller passes in, and fromBundle builds a new one.
 */
package com.transsion.hubsdk.aosp.app;

import android.app.ActivityOptions;
import android.os.Bundle;

import com.transsion.hubsdk.common.util.TranSdkLog;

import com.transsion.hubsdk.common.reflect.TranDoorMan;
import com.transsion.hubsdk.interfaces.app.ITranActivityOptionsAdapter;

import java.lang.reflect.Method;

public class TranAospActivityOptions implements ITranActivityOptionsAdapter {
    private final static String TAG = "TranAospActivityOptions";
    /**
     * Resolved once when the class loads and shared by every instance; all the lookups below go
     * through it.
     */
    private static Class<?> sClassName = TranDoorMan.getClass(
            "android.app.ActivityOptions");
    /**
     * Only setDisallowEnterPictureInPictureWhileLaunching, setRotationAnimationHint and toBundle
     * use this object; the task-id and windowing-mode setters leave it untouched.
     */
    private final ActivityOptions mActivityOptions = ActivityOptions.makeBasic();

    @Override
    public ActivityOptions fromBundle(final Bundle bOptions) {
        ActivityOptions activityOptions = null;
        try {
            Method getPropertyInfoMethod = TranDoorMan
                    .getMethod(sClassName, "fromBundle", Bundle.class);
            getPropertyInfoMethod.setAccessible(true);
            // The receiver is null because fromBundle is invoked as a static method.
            Object r = getPropertyInfoMethod.invoke(null, bOptions);
            // A result of any other type leaves the method returning null, just as a caught
            // failure does.
            if (r != null && r instanceof ActivityOptions) {
                activityOptions = (ActivityOptions) r;
            }
        } catch (Throwable ex) {
            // Any failure, including a missing method, is logged here and not rethrown.
            TranSdkLog.e(TAG, "fromBundle fail:" + ex);
        }
        return activityOptions;
    }

    @Override
    public void setDisallowEnterPictureInPictureWhileLaunching(boolean disallow) {
        Method m = TranDoorMan
                .getMethod(sClassName, "setDisallowEnterPictureInPictureWhileLaunching",
                        boolean.class);
        TranDoorMan.invokeMethod(m, mActivityOptions, disallow);
    }

    @Override
    public void setLaunchTaskId(ActivityOptions activityOptions, int taskId) {
        try {
            Method getPropertyInfoMethod = TranDoorMan
                    .getMethod(sClassName, "setLaunchTaskId", int.class);
            getPropertyInfoMethod.setAccessible(true);
            // Changes the caller's object, not mActivityOptions.
            getPropertyInfoMethod.invoke(activityOptions, taskId);
        } catch (Throwable ex) {
            TranSdkLog.e(TAG, "setLaunchTaskId fail:" + ex);
        }
    }

    @Override
    public void setLaunchWindowingMode(ActivityOptions activityOptions, int windowingMode) {
        try {
            Method getPropertyInfoMethod = TranDoorMan
                    .getMethod(sClassName, "setLaunchWindowingMode", int.class);
            getPropertyInfoMethod.setAccessible(true);
            getPropertyInfoMethod.invoke(activityOptions, windowingMode);
        } catch (Throwable ex) {
            TranSdkLog.e(TAG, "setLaunchWindowingMode fail:" + ex);
        }
    }

    @Override
    public void setRotationAnimationHint(int hint) {
        Method m = TranDoorMan
                .getMethod(sClassName, "setRotationAnimationHint", int.class);
        TranDoorMan.invokeMethod(m, mActivityOptions, hint);
    }

    @Override
    public Bundle toBundle() {
        Method m = TranDoorMan
                .getMethod(sClassName, "toBundle");
        Object r = TranDoorMan.invokeMethod(m, mActivityOptions);
        // An empty Bundle is the fallback, so this method never returns null even when the call
        // yields no Bundle.
        Bundle bundle = new Bundle();
        if (r instanceof Bundle) {
            bundle = (Bundle) r;
        }
        return bundle;
    }
}
