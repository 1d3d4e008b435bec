// Stand-in for the vendor system-SDK's reflection helper (com.transsion.hubsdk, not served): finds hidden classes and
// methods and calls them; a lookup or call that fails is logged and gives null.
package com.transsion.hubsdk.common.reflect;

import android.util.Log;

import java.lang.reflect.Method;

public class TranDoorMan {
    private static final String TAG = "TranDoorMan";

    public static Class<?> getClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            Log.w(TAG, "getClass " + name + ": " + e);
            return null;
        }
    }

    public static Method getMethod(Class<?> cls, String name, Class<?>... parameterTypes) {
        if (cls == null) return null;
        try {
            Method method = cls.getDeclaredMethod(name, parameterTypes);
            method.setAccessible(true);
            return method;
        } catch (ReflectiveOperationException | RuntimeException e) {
            Log.w(TAG, "getMethod " + name + ": " + e);
            return null;
        }
    }

    public static Object invokeMethod(Method method, Object receiver, Object... args) {
        if (method == null) return null;
        try {
            return method.invoke(receiver, args);
        } catch (ReflectiveOperationException | RuntimeException e) {
            Log.w(TAG, "invokeMethod " + method.getName() + ": " + e);
            return null;
        }
    }
}
