/*
 * Polls until the app service process is running, then reports to a callback. There are two lazily
 * created instances, one client and one server, and each is posted as a delayed runnable through
 * OxygenBusUtils. A server post cancels the pending client run, and a client post is skipped while
 * a server instance exists. Each failed check bumps a shared retry count and registers a receiver
 * for time ticks and screen changes: ticks and screen-on reset the count and repost, and
 * screen-off removes pending runs. On success the instance is dropped unless a new post is in
 * progress.
 */
package com.transsion.kolun.oxygenbus.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.transsion.apiinvoke.common.ApiInvokeLog;

import java.util.concurrent.atomic.AtomicBoolean;

class OxygenBusProcess implements Runnable {

    private static final int MAX_RETRY_TIMES = 3;
    /**
     * Base delay in milliseconds: receiver-triggered reposts wait 1000 ms, and retries from run
     * wait twice that, 2000 ms.
     */
    private static final int RETRY_CALL_DURING = 1000;
    /**
     * Static, so the client and server instances share one retry count.
     */
    private static int RETRY_TIMES = 0;
    private static volatile OxygenBusProcess clientInstance = null;
    private static volatile OxygenBusProcess serverInstance = null;
    /**
     * Set while a post is in progress; while its flag is set, recycle keeps the finished instance
     * instead of clearing it.
     */
    private static AtomicBoolean serverIniting = new AtomicBoolean(false);
    private static AtomicBoolean clientIniting = new AtomicBoolean(false);
    private static final String TAG = "OxygenBusProcess";
    private final boolean isClientRunnable;
    private Callback callback;
    private Context appContext;
    private TimeTickBroadcastReceiver mReceiver;

    private OxygenBusProcess(Context context, boolean isClientRunnable) {
        this.appContext = context;
        this.isClientRunnable = isClientRunnable;
    }

    /**
     * Double-checked locking on the volatile field. The context only matters when the instance is
     * first created; later calls keep the stored one.
     */
    private static OxygenBusProcess getClientOxygenBusProcess(Context context) {
        if (clientInstance == null) {
            synchronized (OxygenBusProcess.class) {
                if (clientInstance == null) {
                    clientInstance = new OxygenBusProcess(context, true);
                }
            }
        }
        return clientInstance;
    }

    public static OxygenBusProcess getServerOxygenBusProcess(Context context) {
        if (serverInstance == null) {
            synchronized (OxygenBusProcess.class) {
                if (serverInstance == null) {
                    serverInstance = new OxygenBusProcess(context, false);
                }
            }
        }
        return serverInstance;
    }

    public static void postClient(Context context, Callback callback, long delay) {
        clientIniting.set(true);
        if (context == null) {
            ApiInvokeLog.logError(TAG, "postClient error for context is null");
            return;
        }
        // Replaces the callback of an existing instance, so only the latest caller is told of the
        // result.
        getClientOxygenBusProcess(context).updateCallback(callback);
        postClientInstance(context, delay);
    }

    private static void postClientInstance(Context context, long delay) {
        // A server instance takes precedence: no client run is posted while one exists.
        if (serverInstance != null) {
            ApiInvokeLog.logWarning(TAG, "OxygenBusProcess postClient waiting service callback");
            return;
        }
        if (clientInstance != null) {
            OxygenBusUtils.removeWorkRunnable(clientInstance);
        }
        OxygenBusUtils.postWorkRunnable(getClientOxygenBusProcess(context), delay);
        // Cleared only after the post, so a run finishing in the meantime keeps the instance.
        clientIniting.set(false);
        ApiInvokeLog.logInfo(TAG, "OxygenBusProcess client can release:" + RETRY_TIMES);
    }

    public static void postServer(Context context, Callback callback, long delay) {
        serverIniting.set(true);
        // Unlike postClient, this path does not check the context for null.
        getServerOxygenBusProcess(context).updateCallback(callback);
        postServerInstance(context, delay);
    }

    private static void postServerInstance(Context context, long delay) {
        // A server post cancels any pending client run.
        if (clientInstance != null) {
            OxygenBusUtils.removeWorkRunnable(clientInstance);
            ApiInvokeLog.logWarning(TAG, "OxygenBusProcess postServer remove clientInstance ");
        }
        if (serverInstance != null) {
            OxygenBusUtils.removeWorkRunnable(serverInstance);
        }
        OxygenBusUtils.postWorkRunnable(getServerOxygenBusProcess(context), delay);
        serverIniting.set(false);
        ApiInvokeLog.logInfo(TAG, "OxygenBusProcess service can release:" + RETRY_TIMES);
    }

    /**
     * Reports the result to the callback and does nothing when no callback is set. On success the
     * instance clears its static slot and its references, so the next post creates a fresh one,
     * unless a post for that side is in progress.
     */
    private void recycle(boolean success) {
        if (callback == null) {
            return;
        }
        if (success) {
            callback.onOxygenProcessStart();
            if (isClientRunnable) {
                if (!clientIniting.get()) {
                    clientInstance = null;
                    this.appContext = null;
                    this.callback = null;
                } else {
                    ApiInvokeLog.logWarning(TAG, "OxygenBusProcess recycle clientIniting true");
                }
            } else {
                if (!serverIniting.get()) {
                    serverInstance = null;
                    this.appContext = null;
                    this.callback = null;
                } else {
                    ApiInvokeLog.logWarning(TAG, "OxygenBusProcess recycle serverIniting true");
                }
            }
        } else {
            callback.onOxygenProcessFault();
        }
    }

    /**
     * Registers the receiver once per instance; its callbacks run on the BReceiverHandler thread
     * rather than the main thread.
     */
    private void registerTimeTickBroadcast() {
        if (appContext == null) {
            return;
        }

        if (mReceiver == null) {
            mReceiver = new TimeTickBroadcastReceiver();
            IntentFilter intentFilter = new IntentFilter(Intent.ACTION_TIME_TICK);
            intentFilter.addAction(Intent.ACTION_SCREEN_ON);
            intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
            appContext.registerReceiver(mReceiver, intentFilter, null, BReceiverHandler.getWorkHandler());
        }
    }

    private void unRegisterTimeTickBroadcast() {
        if (appContext == null) {
            return;
        }
        if (mReceiver != null) {
            // Cleared so a later poll of a kept instance registers again instead of unregistering
            // twice.
            appContext.unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

    @Override
    public void run() {
        ApiInvokeLog.logInfo(TAG, "OxygenBusProcess run start ");
        if (OxygenBusUtils.isAppServiceProcessStarted(appContext)) {
            ApiInvokeLog.logWarning(TAG, "OxygenBusProcess onAPPServiceStart ");
            // Unregistered before recycle, which may clear appContext.
            unRegisterTimeTickBroadcast();
            recycle(true);
        } else if (RETRY_TIMES > MAX_RETRY_TIMES) {
            // RETRY_TIMES goes from 0 to 4 over four failed runs two seconds apart; the fifth
            // failed run sees 4 > 3 and reports a fault. The receiver stays registered on this
            // path, so a later tick or screen-on resets the count and polling resumes.
            recycle(false);
            OxygenBusUtils.removeWorkRunnable(this);
            ApiInvokeLog.logWarning(TAG, "OxygenBusProcess onAPPServiceFault reTryTimes " + RETRY_TIMES);
        } else {
            RETRY_TIMES++;
            registerTimeTickBroadcast();
            OxygenBusUtils.postWorkRunnable(this, RETRY_CALL_DURING * 2L);
        }
    }

    public void updateCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void onOxygenProcessStart();

        void onOxygenProcessFault();
    }


    /**
     * Restarts or pauses polling from system broadcasts, reading the static instances and count
     * directly rather than holding state of its own.
     */
    public static final class TimeTickBroadcastReceiver extends BroadcastReceiver {

        private TimeTickBroadcastReceiver() {

        }

        /**
         * Resets the shared count and reposts after 1000 ms, preferring the server instance when
         * both exist.
         */
        private void checkRunnable(Context context) {
            if (serverInstance != null) {
                RETRY_TIMES = 0;
                serverIniting.set(true);
                postServerInstance(context, RETRY_CALL_DURING);
            } else if (clientInstance != null) {
                RETRY_TIMES = 0;
                clientIniting.set(true);
                postClientInstance(context, RETRY_CALL_DURING);
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (context == null || intent == null) {
                return;
            }

            if (Intent.ACTION_TIME_TICK.equals(intent.getAction()) ||
                    Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
                checkRunnable(context.getApplicationContext());
            } else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                // Screen off removes the pending runs, pausing polling until the receiver next
                // reposts.
                if (clientInstance != null) {
                    OxygenBusUtils.removeWorkRunnable(clientInstance);
                }
                if (serverInstance != null) {
                    OxygenBusUtils.removeWorkRunnable(serverInstance);
                }
            }
        }
    }
}
