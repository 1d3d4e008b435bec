/*
 * Routes dream and doze calls to one of two backends and bridges the backend's dream-service
 * callbacks to a listener supplied by the caller. getService picks the backend from a core version
 * string, creates each backend object on first use and reuses it afterwards, so both fields can
 * end up set if different core strings are passed. Every public operation here asks for the
 * VERSION_33181 core, so they all reach the same backend instance. Callbacks that arrive through
 * the wrapper are re-posted to the main thread rather than run on the thread that delivered them.
 */
package com.transsion.hubsdk.api.service.dream;

import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.transsion.hubsdk.aosp.dream.TranAospDreamServiceWrapperExt;
import com.transsion.hubsdk.aosp.service.dream.TranAospDreamService;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.service.dream.TranThubDreamService;
import com.transsion.hubsdk.interfaces.service.dream.ITranDreamServiceAdapter;

public class TranDreamService {

    private static final String TAG = TranDreamService.class.getSimpleName();

    private TranAospDreamService mAospService;
    private TranThubDreamService mThubService;

    /**
     * Bound to the main looper when this object is constructed. Each listener callback from the
     * wrapper is posted here, so listener code runs in posting order on the main thread, and the
     * wrapper call returns before the listener runs.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public ITranDreamServiceAdapter getService(String core) {
        // The core string alone selects the backend; the AOSP branch is the fallback for any core
        // that isIntegratedThubCore rejects.
        if (TranVersion.isIntegratedThubCore(core)) {
            TranSdkLog.i(TAG, "TranThubToastPresenter");
            if (mThubService == null) {
                mThubService = new TranThubDreamService();
            }
            return mThubService;
        }
        TranSdkLog.i(TAG, "TranAospToastPresenter");
        if (mAospService == null) {
            mAospService = new TranAospDreamService();
        }
        return mAospService;
    }

    public void finishSelf(IBinder token, boolean immediate) {
        getService(TranVersion.Core.VERSION_33181).finishSelf(token, immediate);
    }

    // Forwards the wrapper's calls to the given service on the main thread.
    public IBinder getTranDreamServiceWrapper(ITranDreamService iTranDreamService) {
        return getService(TranVersion.Core.VERSION_33181).getTranDreamServiceWrapper(
                new TranAospDreamServiceWrapperExt.ITranDreamService() {
                    @Override
                    public void attach(IBinder windowToken, boolean canDoze, TranAospDreamServiceWrapperExt.ITranRemoteCallback remoteCallback) {
                        if (iTranDreamService != null) {
                            // remoteCallback::sendResult turns the backend callback into this
                            // class's ITranRemoteCallback, so a Bundle the listener sends goes
                            // straight to the backend's callback on whatever thread the listener
                            // calls from.
                            mHandler.post(() ->
                                    iTranDreamService.attach(windowToken, canDoze, remoteCallback::sendResult));
                        }
                    }

                    @Override
                    public void detach() {
                        if (iTranDreamService != null) {
                            mHandler.post(iTranDreamService::detach);
                        }
                    }

                    @Override
                    public void wakeUp() {
                        if (iTranDreamService != null) {
                            mHandler.post(iTranDreamService::wakeUp);
                        }
                    }

                    @Override
                    public void notifyAodAction(int state) {
                        if (iTranDreamService != null) {
                            mHandler.post(() ->
                                    iTranDreamService.notifyAodAction(state));
                        }
                    }
                });
    }

    public void startDozing(IBinder token, int screenState, int screenBrightness) {
        getService(TranVersion.Core.VERSION_33181).startDozing(token, screenState, screenBrightness);
    }

    public void stopDozing(IBinder token) {
        getService(TranVersion.Core.VERSION_33181).stopDozing(token);
    }

    /**
     * Implemented by the caller and passed to getTranDreamServiceWrapper; its methods are invoked
     * on the main thread.
     */
    public interface ITranDreamService {
        void attach(IBinder windowToken, boolean canDoze, com.transsion.hubsdk.api.service.dream.TranDreamService.ITranRemoteCallback remoteCallback);
        void detach();
        void wakeUp();
        void notifyAodAction(int state);
    }

    /**
     * Handed to ITranDreamService.attach so the listener can return a Bundle result to the
     * backend.
     */
    public interface ITranRemoteCallback {
        void sendResult(Bundle bundle);
    }
}
