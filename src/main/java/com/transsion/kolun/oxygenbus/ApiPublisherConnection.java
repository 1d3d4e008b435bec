/*
 * Registers a RemoteApiPublisherStub for the current process with the subscribe server returned by
 * OxygenBusService, under the key processName#pid, and unregisters it under the same key.
 * registerRemoteSubscribeStub makes one attempt through registerRemoteSubscribe and, on failure,
 * reposts itself on a main-looper Handler every 5 seconds. The attempt counter and retry Runnable
 * are instance state shared across those calls, reached through the getInstance singleton. Each
 * attempt first asks the server for a live registration, so repeat calls do not register again.
 */
package com.transsion.kolun.oxygenbus;

import android.content.Context;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Process;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.transsion.apiinvoke.common.ApiInvokeLog;
import com.transsion.apiinvoke.ipc.RemoteApiPublisherStub;
import com.transsion.kolun.oxygenbus.common.ClassUtils;

public class ApiPublisherConnection {
    private static final String TAG = "ApiPublisherConnection";
    /**
     * Attempts made in the current retry run; reset to 0 on success or when the limit is passed.
     */
    private int currentTimes;
    private static final int MAX_RETRY_TIMES = 30;
    private static final int CONNECTION_DURING = 5 * 1000;
    private Runnable mRetryRunning;
    /**
     * Retries run on the main thread, so their binder calls and the 20 ms sleep run there too.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public void registerRemoteSubscribeStub(Context context, String processName) {

        // With a strict > check a run makes up to 31 attempts: calls finding currentTimes 0 to 30
        // each try, and the call finding 31 gives up.
        if (currentTimes > MAX_RETRY_TIMES) {
            if (mRetryRunning != null) {
                mHandler.removeCallbacks(mRetryRunning);
            }
            currentTimes = 0;
            ApiInvokeLog.logWarning(TAG, "registerRemoteSubscribeStub timeOut ");
            return;
        }
        currentTimes++;
        boolean success = registerRemoteSubscribe(context, processName);
        ApiInvokeLog.logWarning(TAG, "registerRemoteSubscribeStub currentTimes "
                + currentTimes + " success " + success);
        // Success cancels any retry still queued, so a direct call that succeeds stops the pending
        // one.
        if (success) {
            if (mRetryRunning != null) {
                mHandler.removeCallbacks(mRetryRunning);
            }
            currentTimes = 0;
        } else {
            // The Runnable is built once and keeps the context and processName of the first
            // failing call; later retries reuse them, and being one object it can be removed by
            // removeCallbacks.
            if (mRetryRunning == null) {
                mRetryRunning = () -> registerRemoteSubscribeStub(context, processName);
            }
            mHandler.postDelayed(mRetryRunning, CONNECTION_DURING);
        }
    }

    public void unRegisterRemoteSubscribeStub(Context context, String processName)
            throws RemoteException {
        ISubscribeBusServer mSrv = OxygenBusService.getSubscribeServer(context);
        if (mSrv == null) {
            Log.i(TAG, "registerRemoteSubscribeStub == NULL");
            return;
        }
        final String callingProcessName = ClassUtils.getCurProcessName(context);
        // Returns without unregistering when the current process name is unknown, even if
        // processName was given.
        if (TextUtils.isEmpty(callingProcessName)) {
            Log.e(TAG, "unRegisterRemoteSubscribeStub processName == NULL");
            return;
        }
        String thisProcessName = (processName == null || "".equals(processName))
                ? callingProcessName : processName;
        // Unregistering keys on thisProcessName, the same key that registering uses.
        String processNameWithPid = thisProcessName + '#' + Process.myPid();
        Log.e(TAG, "unRegisterRemoteSubscribeStub processWithPid = " + processNameWithPid);
        mSrv.unRegisterSubscribeManager(processNameWithPid, thisProcessName);
    }

    /**
     * Synchronized so concurrent attempts run one at a time and a later one sees an earlier
     * registration; returns true only when a live registration is found before or after
     * registering.
     */
    private synchronized boolean registerRemoteSubscribe(Context context, String processName) {
        ISubscribeBusServer mSrv = OxygenBusService.getSubscribeServer(context);
        if (mSrv == null) {
            ApiInvokeLog.logInfo(TAG, "registerRemoteSubscribeStub == null");
            return false;
        }
        String callingProcessName = ClassUtils.getCurProcessName(context);
        // A false here makes the caller schedule another retry.
        if (TextUtils.isEmpty(callingProcessName)) {
            ApiInvokeLog.logWarning(TAG,
                    "registerRemoteSubscribeStub processName == NULL");
            return false;
        }
        // A null or empty processName falls back to the calling process name; for example process
        // app:remote with pid 1234 gives the key app:remote#1234.
        String thisProcessName = (processName == null || "".equals(processName))
                ? callingProcessName : processName;

        String processWithPid = thisProcessName + '#' + Process.myPid();
        // An existing live registration counts as success, so no second stub is registered.
        boolean alreadyRegister = isPublishRegistered(mSrv, processWithPid, thisProcessName);
        if (alreadyRegister) {
            return true;
        }
        try {
            ApiInvokeLog.logInfo(TAG, "registerRemoteSubscribeStub "
                    + processWithPid + " : " + thisProcessName);
            mSrv.registerSubscribeManager(processWithPid, thisProcessName,
                    new RemoteApiPublisherStub());
            try {
                // Short pause before re-checking; an interruption is ignored and the check still
                // runs.
                Thread.sleep(20L);
            } catch (InterruptedException e) {
                //Just Ignore
            }
            // The result depends on the server now returning a live binder for the key, not on
            // registerSubscribeManager returning normally.
            boolean checkResult = isPublishRegistered(mSrv, processWithPid, thisProcessName);
            ApiInvokeLog.logInfo(TAG,
                    "registerRemoteSubscribeStub check again "
                            + processWithPid + " : " + thisProcessName);
            return checkResult;
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * True only when findSubscribe returns a non-null interface whose binder is alive; a dead
     * binder or any exception gives false.
     */
    private static boolean isPublishRegistered(ISubscribeBusServer mSrv, String processWithPid,
                                               String thisProcessName) {
        try {
            IInterface subscribeStub = mSrv.findSubscribe(processWithPid, thisProcessName);
            if (subscribeStub != null) {
                IBinder binder = subscribeStub.asBinder();
                if (binder.isBinderAlive()) {
                    Log.i(TAG, "registerRemoteSubscribeStub publisher already registered "
                            + processWithPid + " : " + thisProcessName);
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Holds the single instance, created when this holder class is first initialised, which
     * getInstance triggers.
     */
    public static class ApiPublisherConnectionHolder {
        private static volatile ApiPublisherConnection INSTANCE = new ApiPublisherConnection();

        private ApiPublisherConnectionHolder() {
        }
    }

    private ApiPublisherConnection() {
    }

    public static final ApiPublisherConnection getInstance() {
        return ApiPublisherConnection.ApiPublisherConnectionHolder.INSTANCE;
    }

}
