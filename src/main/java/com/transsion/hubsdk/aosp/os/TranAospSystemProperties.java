/*
 * Reads and writes Android system properties by invoking the hidden SystemProperties static
 * methods through reflection. Each accessor looks up its own Method on first use, caches it in a
 * per-instance field, and invokes it with the class as the receiver, which is ignored for static
 * methods. Getters return the caller's default whenever the call throws or yields null or a value
 * of the wrong type. set only logs its failures.
 */
package com.transsion.hubsdk.aosp.os;

import android.os.RemoteException;

import com.transsion.hubsdk.common.reflect.TranDoorMan;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.interfaces.os.ITranSystemPropertiesAdapter;

import java.lang.reflect.Method;

public class TranAospSystemProperties implements ITranSystemPropertiesAdapter {

    private static final String TAG = TranAospSystemProperties.class.getSimpleName();

    private static Class<?> sClassName = TranDoorMan.getClass("android.os.SystemProperties");
    /**
     * Cached Method handles, one per accessor, are filled lazily and are not shared between
     * instances.
     */
    private Method mMethodNameGet = null;
    private Method mMethodNameGetInt = null;
    private Method mMethodNameGetLong = null;
    private Method mMethodNameGetBoolean = null;
    private Method mMethodNameSet = null;

    @Override
    public String get(String key, String def) throws RemoteException {
        if (mMethodNameGet == null) {
            mMethodNameGet = TranDoorMan.getMethod(sClassName, "get", String.class, String.class);
        }
        try {
            mMethodNameGet.setAccessible(true);
            Object result = mMethodNameGet.invoke(sClassName, key, def);
            // Example: get("k", "x") returns the platform's string when invoke succeeds, and "x"
            // if it throws or returns something other than a String.
            if (result != null && result instanceof String) {
                def = (String) result;
            }
        } catch (Throwable ignore) {
        }
        return def;
    }

    @Override
    public boolean getBoolean(String key, boolean def) throws RemoteException {
        if (mMethodNameGetBoolean == null) {
            mMethodNameGetBoolean = TranDoorMan.getMethod(sClassName, "getBoolean", String.class, boolean.class);
        }
        try {
            mMethodNameGetBoolean.setAccessible(true);
            Object result = mMethodNameGetBoolean.invoke(sClassName, key, def);
            if (result != null && result instanceof Boolean) {
                // Method.invoke always returns primitive results boxed, so the Boolean is unboxed
                // here.
                def = (boolean) result;
            }
        } catch (Throwable ignore) {
        }
        return def;
    }

    @Override
    public int getInt(String key, int def) throws RemoteException {
        if (mMethodNameGetInt == null) {
            mMethodNameGetInt = TranDoorMan.getMethod(sClassName, "getInt", String.class, int.class);
        }
        try {
            mMethodNameGetInt.setAccessible(true);
            Object result = mMethodNameGetInt.invoke(sClassName, key, def);
            // Example: getInt("k", 5) yields 3 when the call returns Integer 3, or 5 after any
            // caught failure.
            if (result != null && result instanceof Integer) {
                def = (int) result;
            }
        } catch (Throwable ignore) {
        }
        return def;
    }

    @Override
    public long getLong(String key, long def) throws RemoteException {
        if (mMethodNameGetLong == null) {
            mMethodNameGetLong = TranDoorMan.getMethod(sClassName, "getLong", String.class, long.class);
        }
        try {
            mMethodNameGetLong.setAccessible(true);
            Object result = mMethodNameGetLong.invoke(sClassName, key, def);
            if (result != null && result instanceof Long) {
                def = (long) result;
            }
        } catch (Throwable ignore) {
        }
        return def;
    }

    @Override
    public void set(String key, String value) throws RemoteException {
        if (mMethodNameSet == null) {
            mMethodNameSet = TranDoorMan.getMethod(sClassName, "set", String.class, String.class);
        }
        try {
            mMethodNameSet.setAccessible(true);
            // The platform's return value is not used, and failures are caught and logged rather
            // than rethrown.
            mMethodNameSet.invoke(sClassName, key, value);
        } catch (Throwable e) {
            TranSdkLog.e(TAG, "set fail " + e);
        }
    }
}
