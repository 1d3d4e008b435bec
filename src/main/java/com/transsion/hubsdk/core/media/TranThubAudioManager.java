/*
 * Adapts audio calls to an ITranAudioManager binder looked up under "audio_manager". The
 * focus-package query runs through TranTimeOutOrExceptionExecute via a static unchecked helper
 * that lets RemoteException leave the lambda undeclared. Registering a mode listener wraps the
 * caller's listener in a binder stub, which is kept in a field and sent to the service. The ringer
 * and unregister calls catch RemoteException and only print it. Tests can replace the binder
 * through setService.
 */
package com.transsion.hubsdk.core.media;

import android.os.RemoteException;

import androidx.annotation.VisibleForTesting;

import com.transsion.hubsdk.TranServiceManager;
import com.transsion.hubsdk.api.media.TranAudioManager;
import com.transsion.hubsdk.bp.TranTimeOutOrExceptionExecute;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.interfaces.media.ITranAudioManagerAdapter;
import com.transsion.hubsdk.media.ITranAudioManager;
import com.transsion.hubsdk.media.ITranAudioModeChangeListener;

public class TranThubAudioManager implements ITranAudioManagerAdapter {
    private static final String TAG = TranThubAudioManager.class.getSimpleName();
    private ITranAudioManager mService;
    private TranAudioModeChangeListener mTranAudioModeChangeListener;

    public TranThubAudioManager() {
        // asInterface returns null for a null binder, so mService may be null from the start; only
        // the focus query checks for that.
        mService = ITranAudioManager.Stub.asInterface(TranServiceManager.getServiceIBinder("audio_manager"));
    }

    @Override
    public String getCurrentAudioFocusPackageName() {
        // The executor's Object result is cast to String here and again on return; a null result
        // survives both casts.
        Object obj = (String) new TranTimeOutOrExceptionExecute<>().timeOutAndExceptionRun(
                () -> TranThubAudioManager.getCurrentAudioFocusPackageNameUnchecked(TranThubAudioManager.this),
                "audio_manager");
        TranSdkLog.d(TAG, "getCurrentAudioFocusPackageName packageName:" + obj);
        return (String) obj;
    }

    private Object getCurrentAudioFocusPackageNameFromService() throws RemoteException {
        // A missing service yields null instead of an exception, so the caller just logs and
        // returns null.
        return mService != null ? mService.getCurrentAudioFocusPackageName() : null;
    }

    public static Object getCurrentAudioFocusPackageNameUnchecked(TranThubAudioManager tranThubAudioManager) {
        try {
            return tranThubAudioManager.getCurrentAudioFocusPackageNameFromService();
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    // Rethrows any throwable without having to declare it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    public void registerAudioModeChangeListeners(String mPkgName, TranAudioManager.ITranAudioModeChangeListener listener) {
        try {
            // Each registration replaces this field, so only the most recent wrapper stays
            // referenced by this adapter.
            mTranAudioModeChangeListener = new TranAudioModeChangeListener(listener);
            mService.registerAudioModeChangeListeners(mPkgName, mTranAudioModeChangeListener);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setRingerModeInternal(String callingPackag, int ringerMode) {
        try {
            mService.setRingerModeInternal(callingPackag, ringerMode);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void unregisterAudioModeChangeListeners(String mPkgName) {
        try {
            mService.unregisterAudioModeChangeListeners(mPkgName);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @VisibleForTesting
    public void setService(ITranAudioManager service) {
        mService = service;
    }

    /**
     * A non-static inner binder stub that the remote service calls back through, bridging the AIDL
     * listener type to the public API listener type.
     */
    public class TranAudioModeChangeListener extends ITranAudioModeChangeListener.Stub {
        public TranAudioManager.ITranAudioModeChangeListener mListener;

        public TranAudioModeChangeListener(TranAudioManager.ITranAudioModeChangeListener listener) {
            mListener = listener;
        }

        @Override
        public void onAudioModeChange(int audioMode, String packageName) throws RemoteException {
            // Forwards each mode change unchanged; a null wrapped listener would throw here.
            mListener.onAudioModeChange(audioMode, packageName);
        }
    }

}
