/*
 * Adapts the public dream-animation API onto a hub-level dream-animation manager created in the
 * constructor, converting between the two CallBack types. Each public callback is wrapped in an
 * inner callback that forwards onDreamAnimationEvent with the same event type. The wrapper is
 * stored in a map keyed by the public callback, so unregistering can hand the same wrapper object
 * back to the manager. The overloads without a user id pass TranUserHandle.myUserId() to the
 * two-argument versions, and setService replaces the manager for every later call.
 */
package com.transsion.hubsdk.core.trandreamanimation;

import android.util.ArrayMap;

import androidx.annotation.VisibleForTesting;

import com.transsion.hubsdk.api.os.TranUserHandle;
import com.transsion.hubsdk.api.trandreamanimation.TranDreamAnimationManager;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.interfaces.trandreamanimation.ITranDreamAnimationManagerAdapter;

public class TranThubDreamAnimationManager implements ITranDreamAnimationManagerAdapter {

    private static final String TAG = TranThubDreamAnimationManager.class.getSimpleName();
    /**
     * Keys are the callers' callbacks and values are the wrappers given to the manager; the
     * manager only knows the wrappers, so this map is the only way back from a caller's callback
     * to what must be unregistered.
     */
    private final ArrayMap<TranDreamAnimationManager.CallBack,
            com.transsion.hubsdk.trandreamanimation.TranDreamAnimationManager.CallBack>
            mCallbacks = new ArrayMap<>();

    private final Object mLock = new Object();

    private com.transsion.hubsdk.trandreamanimation.TranDreamAnimationManager
            mTranDreamAnimationManager = null;

    public TranThubDreamAnimationManager() {
        mTranDreamAnimationManager =
                new com.transsion.hubsdk.trandreamanimation.TranDreamAnimationManager();
    }

    @Override
    public boolean isFeatureEnabled() {
        // The null check only matters after setService(null); a RuntimeException from the manager
        // is logged and turned into false, so callers see the feature as disabled instead of
        // getting an exception.
        if (mTranDreamAnimationManager != null) {
            try {
                return mTranDreamAnimationManager.isFeatureEnabled();
            } catch (RuntimeException e) {
                TranSdkLog.e(TAG, "isFeatureEnabled e=" + e);
            }
        }
        return false;
    }

    @Override
    public void registerCallback(TranDreamAnimationManager.CallBack cb) {
        registerCallback(cb, TranUserHandle.myUserId());
    }

    @Override
    public void registerCallback(TranDreamAnimationManager.CallBack cb, int userId) {
        if (cb == null) {
            TranSdkLog.w(TAG, "CallBack is not available while register.");
            return;
        }

        com.transsion.hubsdk.trandreamanimation.TranDreamAnimationManager.CallBack callback =
                new com.transsion.hubsdk.trandreamanimation
                        .TranDreamAnimationManager.CallBack() {
                    @Override
                    public void onDreamAnimationEvent(int eventType) {
                        cb.onDreamAnimationEvent(eventType);
                    }
                };

        // Registering the same cb twice replaces its entry with the newer wrapper, so a later
        // unregister finds only that newer wrapper.
        mCallbacks.put(cb, callback);
        mTranDreamAnimationManager.registerCallback(callback);
    }

    @Override
    public void unRegisterCallback(TranDreamAnimationManager.CallBack callback) {
        unRegisterCallback(callback, TranUserHandle.myUserId());
    }

    @Override
    public void unRegisterCallback(TranDreamAnimationManager.CallBack callback, int userId) {
        if (callback == null) {
            TranSdkLog.w(TAG, "CallBack is not available while unregister.");
            return;
        }
        // The lookup has to happen before the removal on the next line; for a callback never
        // registered here, get returns null and that null is what the manager receives.
        mTranDreamAnimationManager.unRegisterCallback(mCallbacks.get(callback));
        mCallbacks.remove(callback);
    }

    @VisibleForTesting
    public void setService(com.transsion.hubsdk.trandreamanimation.TranDreamAnimationManager service) {
        mTranDreamAnimationManager = service;
    }
}
