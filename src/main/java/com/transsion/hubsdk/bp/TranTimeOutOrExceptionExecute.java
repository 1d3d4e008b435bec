/*
 * Wraps remote calls so that a RemoteException yields null instead of propagating, and reports
 * failures or slow calls to TranThubBpManager. The optional context given at construction decides
 * which recordException and recordTimeout overloads are used. The timing runners measure
 * wall-clock time around the call and report it only when it reaches the threshold.
 */
package com.transsion.hubsdk.bp;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

public class TranTimeOutOrExceptionExecute<T> {
    private static final String TAG = TranTimeOutOrExceptionExecute.class.getSimpleName();
    /**
     * Stays null when built with the no-argument constructor, which sends reports through the
     * overloads without a context.
     */
    private Context mTranContext;
    /**
     * Threshold in milliseconds: a call lasting exactly 200 ms is reported, one lasting 199 ms is
     * not.
     */
    private static final long TIMEOUT = 200;
    public TranTimeOutOrExceptionExecute() {
    }

    /**
     * Returns null both when the call fails and when it returns null itself, so callers cannot
     * tell the two apart.
     */
    public T exceptionRun(ExceptionRunnable<T> exceptionRunnable, String MethodName) {
        T ret = null;
        try {
            ret = exceptionRunnable.run();
        } catch (RemoteException e) {
            if (mTranContext != null) {
                TranThubBpManager.recordException(mTranContext, MethodName, e);
            } else {
                TranThubBpManager.recordException(MethodName, e);
            }
        }
        return ret;
    }

    public interface ExceptionRunnable<T> {
        T run() throws RemoteException;
    }

    public void recordTimeout(String methodName, long timeUseMillis) {
        if (timeUseMillis >= TIMEOUT) {
            if (mTranContext != null) {
                TranThubBpManager.recordTimeout(mTranContext, methodName, timeUseMillis);
            } else {
                TranThubBpManager.recordTimeout(methodName, timeUseMillis);
            }
        }
    }

    public T timeOutAndExceptionRun(TimeOutAndExceptionRunnable<T> timeOutAndExceptionRunnable, String methodName) {
        long mStartTime = System.currentTimeMillis();
        T ret = null;
        try {
            ret = timeOutAndExceptionRunnable.run();
        } catch (RemoteException e) {
            if (mTranContext != null) {
                TranThubBpManager.recordException(mTranContext, methodName, e);
            } else {
                TranThubBpManager.recordException(methodName, e);
            }
        }
        // Runs after the catch, so a failing call is still timed and can be reported both as an
        // exception and as a timeout.
        recordTimeout(methodName, System.currentTimeMillis() - mStartTime);
        return ret;
    }

    public interface TimeOutAndExceptionRunnable<T> {
        T run() throws RemoteException;
    }

    public T timeOutRun(TimeOutRunnable<T> timeOutRunnable, String methodName) {
        long mStartTime = System.currentTimeMillis();
        T ret = null;
        try {
            ret = timeOutRunnable.run();
        } catch (RemoteException e) {
            // Unlike the other runners, this one only logs the exception and does not record it.
            Log.e(TAG,"TimeOutException : ",e);
        }
        recordTimeout(methodName, System.currentTimeMillis() - mStartTime);
        return ret;
    }

    public interface TimeOutRunnable<T> {
        T run() throws RemoteException;
    }

    public TranTimeOutOrExceptionExecute(Context context) {
        this.mTranContext = context;
    }
}
