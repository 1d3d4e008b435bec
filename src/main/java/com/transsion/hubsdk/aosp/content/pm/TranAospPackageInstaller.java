/*
 * Sets the dontKillApp flag on install session parameters by calling setDontKillApp on
 * PackageInstaller.SessionParams through reflection, logging instead of throwing on any failure.
 */
package com.transsion.hubsdk.aosp.content.pm;

import android.content.pm.PackageInstaller;
import android.util.Log;

import com.transsion.hubsdk.common.reflect.TranDoorMan;
import com.transsion.hubsdk.interfaces.content.pm.ITranPackageInstallerAdapter;

import java.lang.reflect.Method;

public class TranAospPackageInstaller implements ITranPackageInstallerAdapter {
    private static final String TAG = "TranAospActivityOptions";
    /**
     * Resolved once when the class loads and shared by every call.
     */
    private static Class<?> sClassName = TranDoorMan.getClass("android.content.pm.PackageInstaller$SessionParams");

    @Override
    public void setDontKillApp(PackageInstaller.SessionParams sessionParam, boolean param) {
        try {
            Method method = TranDoorMan.getMethod(sClassName, "setDontKillApp", boolean.class);
            method.setAccessible(true);
            method.invoke(sessionParam, param);
        }catch (Throwable t) {
            Log.e(TAG, "setDontKillApp fail:" + t);
        }
    }
}
