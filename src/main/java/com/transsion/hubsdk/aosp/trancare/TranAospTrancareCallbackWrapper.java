/*
 * Bridges TranTrancareCallback listeners to TidChangeCallback adapters that are registered by
 * reflection on the class named in ATHENA_CLASS_NAME. regCallback pairs each listener with a new
 * adapter in a shared static list, then calls the static regTranLogCallback. unRegCallback finds
 * the first matching pair, passes its stored adapter to unregTranLogCallback and drops the pair.
 * When an adapter fires, it looks itself up in the list and forwards onTidChange to its paired
 * listener. Reflection failures are swallowed, so a pair stays listed even when that class is
 * absent.
 */
package com.transsion.hubsdk.aosp.trancare;

import app.remote.TidChangeCallback;

import android.os.RemoteException;

import com.transsion.hubsdk.api.trancare.TranTrancareCallback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TranAospTrancareCallbackWrapper {

    private static final String ATHENA_CLASS_NAME = "transsion.log.Athena";

    /**
     * Copy-on-write, so an adapter's loop can scan it while another call adds or removes entries.
     */
    private static final List<CallbackInfo> mWrapperCallbacks = new CopyOnWriteArrayList<>();

    public static void regCallback(final TranTrancareCallback callback) {
        CallbackInfo info = new CallbackInfo();
        info.setTranTrancareCallback(callback);
        TidChangeCallback tidChangeCallback = new TidChangeCallback() {
            @Override
            public void onTidChange() {
                try {

                    for (CallbackInfo call : mWrapperCallbacks) {
                        // The adapter finds its own entry by equality with this adapter; once the
                        // pair has been removed, nothing is forwarded.
                        if (call.getTranLogCallback().equals(this)) {
                            call.getTranTrancareCallback().onTidChange();
                            break;
                        }
                    }
                } catch (RemoteException e) {
                    // Do nothing
                }
            }
        };
        info.setTranLogCallback(tidChangeCallback);
        // Stored before the reflective registration, so a change delivered during that call can
        // already find this entry.
        mWrapperCallbacks.add(info);
        try {
            Class<?> mClass = Class.forName(ATHENA_CLASS_NAME);
            java.lang.reflect.Method regMethod = mClass.getDeclaredMethod("regTranLogCallback", TidChangeCallback.class);
            // The null receiver targets a static method, and the adapter, not the caller's
            // listener, is what gets registered.
            regMethod.invoke(null, tidChangeCallback);
        } catch (Exception e) {
            // Do nothing
        }
    }

    public static void unRegCallback(final TranTrancareCallback callback) {
        for (CallbackInfo call : mWrapperCallbacks) {
            // callback must be non-null, since equals is called on it; registering one listener
            // twice adds two entries, and each call here removes only the first.
            if (callback.equals(call.getTranTrancareCallback())) {
                try {
                    Class<?> mClass = Class.forName(ATHENA_CLASS_NAME);
                    java.lang.reflect.Method regMethod = mClass.getDeclaredMethod("unregTranLogCallback", TidChangeCallback.class);
                    regMethod.invoke(null, call.getTranLogCallback());
                } catch (Exception e) {
                    // Do nothing
                }
                // Removing during the for-each is safe because iteration walks a snapshot.
                mWrapperCallbacks.remove(call);
                break;
            }
        }
    }

    public static final class CallbackInfo {

        private TidChangeCallback mTranLogCallback;
        private TranTrancareCallback mTranTrancareCallback;

        private CallbackInfo() {
        }

        public TidChangeCallback getTranLogCallback() {
            return mTranLogCallback;
        }

        public TranTrancareCallback getTranTrancareCallback() {
            return mTranTrancareCallback;
        }

        public void setTranLogCallback(TidChangeCallback tranLogCallback) {
            mTranLogCallback = tranLogCallback;
        }

        public void setTranTrancareCallback(TranTrancareCallback tranTrancareCallback) {
            mTranTrancareCallback = tranTrancareCallback;
        }
    }
}
