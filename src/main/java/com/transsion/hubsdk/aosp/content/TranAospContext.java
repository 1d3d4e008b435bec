/*
 * Implements the context adapter by calling per-user Context methods through reflection. Each
 * method looks up a method by name and exact parameter types on the runtime class of the given
 * context through TranDoorMan, then invokes it on that context with the caller's arguments. No
 * state is kept between calls. Results are type-checked before casting. The five methods other
 * than startActivityAsUser log failures and return a default instead of throwing.
 */
package com.transsion.hubsdk.aosp.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.UserHandle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.transsion.hubsdk.common.reflect.TranDoorMan;
import com.transsion.hubsdk.interfaces.content.ITranContextAdapter;

import java.lang.reflect.Method;

public class TranAospContext implements ITranContextAdapter {

    private static final String TAG = TranAospContext.class.getSimpleName();

    public TranAospContext() {
    }

    @Override
    public boolean bindServiceAsUser(Context context, @NonNull Intent intent, @NonNull ServiceConnection conn, int flags, @NonNull UserHandle user) {
        try {
            // int.class, not Integer.class, is used so the lookup matches the primitive int flags
            // parameter; invoke unboxes the boxed flags back to int.
            Class<Integer> mclass = int.class;
            Object result = TranDoorMan.getMethod(context.getClass(), "bindServiceAsUser", Intent.class, ServiceConnection.class, mclass, UserHandle.class).invoke(context, intent, conn, flags, user);
            // A null or non-Boolean return is treated as a failed bind.
            return result instanceof Boolean ? (Boolean) result : false;
        } catch (Throwable e) {
            Log.e(TAG, "bindServiceAsUser fail " + e);
            return false;
        }
    }

    @Override
    public Context createPackageContextAsUser(Context context, @NonNull String packageName, int flags, @NonNull UserHandle user) {
        try {
            Method method = TranDoorMan.getMethod(context.getClass(), "createPackageContextAsUser", String.class, int.class, UserHandle.class);
            // setAccessible(true) turns off Java access checks, so invoke does not fail when the
            // resolved Method is not public.
            method.setAccessible(true);
            Object result = method.invoke(context, packageName, flags, user);
            // A null or non-Context result falls back to the caller's own context, while a thrown
            // error returns null below, so callers can get either the original context or null.
            return result != null && result instanceof Context ? (Context) result : context;
        } catch (Throwable e) {
            Log.e(TAG, "createPackageContextAsUser fail " + e);
            return null;
        }
    }

    @Override
    public int getDisplayId(Context context) {
        // Display id 0 is returned for a null context, a null or non-Integer result, and any
        // thrown error.
        int def = 0;
        if (context != null) {
            try {
                Method method = TranDoorMan.getMethod(context.getClass(), "getDisplayId");
                method.setAccessible(true);
                Object result = method.invoke(context);
                return result != null && result instanceof Integer ? (Integer) result : def;
            } catch (Throwable e) {
                Log.e(TAG, "getDisplayId fail " + e);
                return 0;
            }
        } else {
            return 0;
        }
    }

    @Override
    public Intent registerReceiverAsUser(Context context, BroadcastReceiver receiver, UserHandle user, IntentFilter filter, @Nullable String broadcastPermission, @Nullable Handler scheduler) {
        // Stays null unless the underlying call returns an Intent; a null context or any error
        // also yields null.
        Intent def = null;
        if (context != null) {
            try {
                Method method = TranDoorMan.getMethod(context.getClass(), "registerReceiverAsUser", BroadcastReceiver.class, UserHandle.class, IntentFilter.class, String.class, Handler.class);
                method.setAccessible(true);
                Object result = method.invoke(context, receiver, user, filter, broadcastPermission, scheduler);
                return result != null && result instanceof Intent ? (Intent) result : def;
            } catch (Throwable e) {
                Log.e(TAG, "registerReceiverAsUser fail " + e);
                return null;
            }
        } else {
            return null;
        }
    }

    @Override
    public void sendBroadcastAsUser(Context context, Intent intent, UserHandle user) {
        try {
            // The result of the broadcast is not reported back; failures are only logged.
            Method method = TranDoorMan.getMethod(context.getClass(), "sendBroadcastAsUser", Intent.class, UserHandle.class);
            method.invoke(context, intent, user);
        } catch (Throwable e) {
            Log.e(TAG, "sendBroadcastAsUser fail " + e);
        }
    }

    @Override
    public void startActivityAsUser(Context context, @NonNull Intent intent, @NonNull UserHandle user) {
        // There is no try/catch here: a null context throws NullPointerException at getClass, and
        // exceptions from the lookup or from TranDoorMan.invokeMethod reach the caller.
        Method method = TranDoorMan.getMethod(context.getClass(), "startActivityAsUser", Intent.class, UserHandle.class);
        TranDoorMan.invokeMethod(method, context, intent, user);
    }

    @Override
    public void startActivityAsUser(Context context, @NonNull Intent intent, @Nullable Bundle options, @NonNull UserHandle user) {
        // The parameter types put Bundle between Intent and UserHandle, matching the argument
        // order passed to invokeMethod.
        Method method = TranDoorMan.getMethod(context.getClass(), "startActivityAsUser", Intent.class, Bundle.class, UserHandle.class);
        TranDoorMan.invokeMethod(method, context, intent, options, user);
    }
}
