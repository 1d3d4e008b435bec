/*
 * Forwards closeAll to a TranWindowManagerGlobal created in the constructor. Any RuntimeException
 * it throws is logged, not propagated. setService replaces that delegate, and after
 * setService(null), closeAll returns without doing anything.
 */
package com.transsion.hubsdk.core.view;

import android.os.IBinder;
import android.util.Log;

import androidx.annotation.VisibleForTesting;

import com.transsion.hubsdk.interfaces.view.ITranWindowManagerGlobalAdapter;
import com.transsion.hubsdk.view.TranWindowManagerGlobal;

public class TranThubWindowManagerGlobal implements ITranWindowManagerGlobalAdapter {
    private static final String TAG = TranThubWindowManagerGlobal.class.getSimpleName();
    private TranWindowManagerGlobal mService = null;

    public TranThubWindowManagerGlobal() {
        mService = new TranWindowManagerGlobal();
    }

    @Override
    public void closeAll(IBinder appToken, String packageName, String reason) {
        // With no delegate the call is skipped silently, and nothing is logged in that case.
        if (mService != null) {
            try {
                // The token, package name and reason pass through unchanged, and the call has no
                // result to report back to the caller.
                mService.closeAll(appToken, packageName, reason);
            } catch (RuntimeException e) {
                Log.e(TAG, "captureDisplayAsBitmap: e = " + e);
            }
        }
    }

    @VisibleForTesting
    public void setService(TranWindowManagerGlobal service) {
        mService = service;
    }
}
