/*
 * Gathers device and SIM identifiers and a few system values through Android APIs and, where a
 * method is hidden or may be absent, through reflection. Identifiers such as the Android ID, IMEI,
 * IMSI and serial are returned only as sha256 digests. Most getters swallow failures and return an
 * empty string, but getProcessName can return null. The Android ID and the OS version are cached
 * in static fields once a non-empty value has been read.
 */
package device.info;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.List;

import app.context.AppContextHolder;
import app.util.CommonUtilsKt;
import app.advertising.AdvertisingIds;
import app.config.AppInfo;

public final class DeviceInfo {
    /**
     * Stays null until a successful read. getAndroidId returns the cache only when it isn't empty,
     * so an empty result is retried on the next call.
     */
    public static String androidIdCache = null;
    /**
     * Starts empty, so getOsVersion repeats the reflective lookup on each call while it stays
     * empty.
     */
    public static String osVersionCache = "";

    /**
     * getAndroidId
     * @return the android id passed through sha256 (cached after the first hit), or ""
     */
    public static String getAndroidId() {
        if (!TextUtils.isEmpty(androidIdCache)) {
            return androidIdCache;
        }
        try {
            String androidId = android.provider.Settings.Secure.getString(AppContextHolder.getContext().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
            if (!TextUtils.isEmpty(androidId)) {
                String trimmedId = androidId.trim();
                // A whitespace-only id trims to "" and is returned without hashing.
                String result = TextUtils.isEmpty(trimmedId) ? "" : CommonUtilsKt.sha256(trimmedId);
                androidIdCache = result;
                return result;
            }
        } catch (Exception ignore) {}
        return "";
    }

    /**
     * Get the IMEI
     * @param slotIndex  SIM card index
     * @return IMEI passed through sha256, or ""
     */
    public static String getImei(int slotIndex) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager)
                    AppContextHolder.getContext().getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            // getImei(int) is looked up at run time, so a device that lacks it ends in the catch
            // and returns "".
            Method getImei = telephonyManager.getClass().getMethod("getImei", int.class);
            String imei = (String) getImei.invoke(telephonyManager, slotIndex);
            // Falls back to the device id when no IMEI is reported
            if (TextUtils.isEmpty(imei)) {
                // This call is reflective too. Its result replaces the empty IMEI before hashing.
                imei = (String) telephonyManager.getClass().getMethod("getDeviceId", int.class).invoke(telephonyManager, slotIndex);
            }
            return TextUtils.isEmpty(imei) ? "" : CommonUtilsKt.sha256(imei);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Get the IMSI
     * @param simIndex  SIM card index
     * @return IMSI passed through sha256, or ""
     */
    public static String getSubscriberId(int simIndex) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager)
                    AppContextHolder.getContext().getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            // Any exception here is caught and yields "", whether the method is missing or the
            // call fails inside.
            Method getSubscriberId = telephonyManager.getClass().getMethod("getSubscriberId", int.class);
            String iMsi = (String) getSubscriberId.invoke(telephonyManager, simIndex);
            return TextUtils.isEmpty(iMsi) ? "" : CommonUtilsKt.sha256(iMsi);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Tries three sources in order and returns the first non-empty name. It returns null only when
     * all three fail.
     */
    public static String getProcessName(Context context) {
        String processName = Application.getProcessName();
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }
        // Second try: ActivityThread.currentProcessName() via reflection
        try {
            // Passing false to forName loads the class without running its static initializer.
            Class<?> activityThread = Class.forName("android.app.ActivityThread", false,
                    Application.class.getClassLoader());
            Method getProcessName = activityThread.getDeclaredMethod("currentProcessName");
            getProcessName.setAccessible(true);
            processName = (String) getProcessName.invoke(null);
            if (!TextUtils.isEmpty(processName)) {
                return processName;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // Last try: look up this pid among the running processes
        try {
            ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
            List<ActivityManager.RunningAppProcessInfo> processInfo = am.getRunningAppProcesses();
            if (processInfo != null) {
                for (ActivityManager.RunningAppProcessInfo info : processInfo) {
                    // Returns the entry whose pid equals this process's pid.
                    if (info.pid == android.os.Process.myPid()) {
                        return info.processName;
                    }
                }
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        return null;
    }

    public static String getMcc() {
        String operator = AdvertisingIds.getSimOperator();
        // The first three characters of the operator string are taken, so "12345" gives "123".
        return (TextUtils.isEmpty(operator) || operator.length() < 3) ? "" : operator.substring(0, 3);
    }

    public static String getMnc() {
        String operator = AdvertisingIds.getSimOperator();
       // Everything after the first three characters is taken, so "12345" gives "45" and a
       // three-character string gives "".
       return (TextUtils.isEmpty(operator) || operator.length() < 3) ? "" : operator.substring(3);
    }

    public static String getOsVersion() {
        // The lookup runs only when the cache is empty. It reads two system properties in order
        // through the hidden get(key, default) with a default of "", and the second is tried only
        // if the first is empty.
        if (TextUtils.isEmpty(osVersionCache)) {
            try {
                Class<?> clazz = Class.forName("android.os.SystemProperties");
                Method get = clazz.getMethod("get", String.class, String.class);
                osVersionCache = (String)get.invoke(null, "ro.tranos.version", "");
                if (TextUtils.isEmpty(osVersionCache)) {
                    osVersionCache = (String)get.invoke(null, "ro.os_product.version", "");
                }
            } catch (Exception e) {
            }
        }
        return osVersionCache;
    }

    public static String getSerialNumber() {
        String serial = "";
        try {
            // Build.getSerial throws a SecurityException without permission; the exception is
            // caught and serial stays "".
            serial = Build.getSerial();
        } catch (Exception ignored) {}

        // Falls back to the ro.serialno system property when no usable serial was returned
        try {
            // "unknown" is treated the same as having no serial.
            if (TextUtils.isEmpty(serial) || "unknown".equals(serial)) {
                Class<?> systemProperties = Class.forName("android.os.SystemProperties");
                Method get = systemProperties.getMethod("get", String.class);
                // This is the one-argument get(key). It is a static method, so invoke ignores the
                // receiver argument.
                serial = (String) get.invoke(systemProperties, "ro.serialno");
            }
        } catch (Exception ignored) {}

        return TextUtils.isEmpty(serial) ? "" : CommonUtilsKt.sha256(serial);
    }

    /**
     * Returns the installer package name for this app's package, or "" if the lookup throws.
     */
    public static String getInstallerPackage() {
        try {
            return AppContextHolder.getContext().getPackageManager()
                    .getInstallerPackageName(AppInfo.getPackageName());
        } catch (Exception ignored) {}
        return "";
    }
}
