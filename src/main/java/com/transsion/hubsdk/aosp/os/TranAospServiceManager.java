/*
 * Reaches the platform's hidden ServiceManager through reflection to check for one service or to
 * list all of them. The class is resolved once into a static field. checkService looks its method
 * up on every call, while listServices caches its Method per instance.
 */
package com.transsion.hubsdk.aosp.os;

import android.os.IBinder;

import com.transsion.hubsdk.common.reflect.TranDoorMan;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.interfaces.os.ITranServiceManagerAdapter;

import java.lang.reflect.Method;

public class TranAospServiceManager implements ITranServiceManagerAdapter {

    private static final String TAG = TranAospServiceManager.class.getSimpleName();

    private static Class<?> sClassName = TranDoorMan.getClass("android.os.ServiceManager");

    private Method mMethodName = null;

    @Override
    public IBinder checkService(String serviceName) {
        Method method = TranDoorMan.getMethod(sClassName, "checkService", String.class);
        // checkService is static, so the receiver is null.
        return (IBinder) TranDoorMan.invokeMethod(method, null, serviceName);
    }

    @Override
    public String[] listServices() {
        if (mMethodName == null) {
            mMethodName = TranDoorMan.getMethod(sClassName, "listServices");
        }
        String[] services = null;
        try {
            mMethodName.setAccessible(true);
            // For a static method the receiver argument is ignored.
            Object result = mMethodName.invoke(sClassName);
            // Any caught failure or non-array result makes the method return null.
            if (result != null && (result instanceof String[])) {
                services = (String[]) result;
            }
            TranSdkLog.i(TAG, "listServices: " + services);
        } catch (Throwable e) {
            TranSdkLog.e(TAG, "listServices: " + e);
        }
        return services;
    }
}
