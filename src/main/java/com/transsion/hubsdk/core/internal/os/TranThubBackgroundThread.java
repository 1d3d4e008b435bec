/*
 * Fetches the shared background-thread Handler from TranBackgroundThread through
 * TranTimeOutOrExceptionExecute, which runs the call as a lambda. Since a lambda cannot throw the
 * checked RemoteException, the static unchecked helper rethrows any throwable undeclared so the
 * executor sees the original exception. The constructor captures the SDK context for that
 * executor.
 */
package com.transsion.hubsdk.core.internal.os;

import android.content.Context;
import android.os.Handler;
import android.os.RemoteException;

import com.transsion.hubsdk.TranHubSdkManager;
import com.transsion.hubsdk.bp.TranTimeOutOrExceptionExecute;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.interfaces.internal.os.ITranBackgroundThreadAdapter;
import com.transsion.hubsdk.internal.os.TranBackgroundThread;

public class TranThubBackgroundThread implements ITranBackgroundThreadAdapter {
    private static final String TAG = TranThubBackgroundThread.class.getSimpleName();
    private Context mContext;

    public TranThubBackgroundThread(){
        mContext =  TranHubSdkManager.getContext();
    }

    @Override
    public Handler getHandler() {
       // The executor yields Object, so the result is cast to Handler; a null result passes
       // through the cast unchanged.
       Handler handler = (Handler) new TranTimeOutOrExceptionExecute<>(mContext).timeOutAndExceptionRun(
               () -> TranThubBackgroundThread.getHandlerUnchecked(), "");
        TranSdkLog.i(TAG, "getHandler mHandler:" + handler);
        return handler;
    }

    private static Object getHandlerFromBackgroundThread() throws RemoteException {
        return TranBackgroundThread.getHandler();
    }

    public static Object getHandlerUnchecked() {
        try {
            return getHandlerFromBackgroundThread();
        } catch (Throwable th) {
            // The helper throws and never returns; writing throw here only tells the compiler this
            // branch ends.
            throw rethrowUnchecked(th);
        }
    }

    // Rethrows any throwable without having to declare it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Generic erasure makes this cast a no-op at runtime, so checked exceptions escape without
        // being wrapped or declared.
        throw (T) thrown;
    }
}
