/*
 * Pairs each hub API resmonitor callback with a new AIDL stub, registers that stub with
 * TranResMonitorManager, and relays the stub's events back to its paired API callback. A static
 * copy-on-write list holds the pairs and is shared by registration, unregistration and event
 * delivery. regCallback stores the pair before registering, so an event arriving straight away can
 * still find its target.
 */
package com.transsion.hubsdk.core.resmonitor;

import android.os.RemoteException;

import com.transsion.hubsdk.api.resmonitor.ITranResMonitorCallback;
import com.transsion.hubsdk.resmonitor.TranResMonitorManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Bridges hub API resmonitor callbacks to the AIDL resmonitor callbacks
 * registered with {@link TranResMonitorManager}.
 */
public class TranThubResMonitorCallbackWrapper {

    /**
     * Copy-on-write lets each loop walk a stable snapshot while other threads add or remove
     * entries.
     */
    private static final List<CallbackInfo> WRAPPER_CALLBACKS = new CopyOnWriteArrayList<>();

    /**
     * Registering the same API callback twice creates two entries, each with its own stub.
     */
    public static void regCallback(int type, ITranResMonitorCallback callback, int port, int threadshold,
                                   int cycles, int latency) {
        CallbackInfo info = new CallbackInfo();
        info.setApiCallback(callback);
        ResMonitorCallback rmc = new ResMonitorCallback();
        info.setCallback(rmc);
        WRAPPER_CALLBACKS.add(info);
        TranResMonitorManager.regCallbackStatic(type, rmc, port, threadshold, cycles, latency);
    }

    public static void unregCallback(ITranResMonitorCallback callback) {
        for (CallbackInfo info : WRAPPER_CALLBACKS) {
            // Only the first matching entry is removed, so a callback registered twice needs two
            // unregister calls.
            if (info.getApiCallback().equals(callback)) {
                TranResMonitorManager.unregCallbackStatic(info.getCallback());
                // Removing during the for-each is safe because iteration walks a snapshot.
                WRAPPER_CALLBACKS.remove(info);
                break;
            }
        }
    }

    public static final class CallbackInfo {
        private ITranResMonitorCallback mApiCallback;
        private com.transsion.hubsdk.resmonitor.ITranResMonitorCallback mCallback;

        private CallbackInfo() {
        }

        public ITranResMonitorCallback getApiCallback() {
            return mApiCallback;
        }

        public com.transsion.hubsdk.resmonitor.ITranResMonitorCallback getCallback() {
            return mCallback;
        }

        public void setApiCallback(ITranResMonitorCallback mApiCallback) {
            this.mApiCallback = mApiCallback;
        }

        public void setCallback(com.transsion.hubsdk.resmonitor.ITranResMonitorCallback
                                        callback) {
            this.mCallback = callback;
        }
    }

    /**
     * Each instance is created for one CallbackInfo and finds its target by its own identity.
     */
    public static class ResMonitorCallback extends com.transsion.hubsdk.resmonitor.ITranResMonitorCallback.Stub {
        @Override
        public void onEvent(int type, String message) throws RemoteException {
            for (CallbackInfo info : WRAPPER_CALLBACKS) {
                // If the pair was already removed, the loop finds nothing and the event is
                // dropped.
                if (info.getCallback().equals(ResMonitorCallback.this)) {
                    info.getApiCallback().onEvent(type, message);
                    break;
                }
            }
        }
    }
}
