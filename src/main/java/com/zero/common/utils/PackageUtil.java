/*
 * Checks through PackageManager whether given packages are installed.
 */
package com.zero.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class PackageUtil {
    public static boolean checkExistFB(Context context) {
        return checkApkExist(context, "com.facebook.katana", 0) || checkApkExist(context, "com.facebook.lite", 0);
    }

    /**
     * True only when the package is found and its versionCode is at least version; any exception,
     * including not found, yields false. checkExistFB passes 0, so any installed version of either
     * package counts.
     */
    public static boolean checkApkExist(Context context, String packageName, int version) {
        PackageInfo packageInfo = null;
        try {
            PackageManager pm = context.getPackageManager();
            packageInfo = pm.getPackageInfo(packageName, 0);
        } catch (Throwable e) {
        }
        return (packageInfo != null && packageInfo.versionCode >= version);
    }
}
