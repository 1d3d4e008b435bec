/*
 * Routes input-method calls to an adapter chosen per call: getService tests a version string and
 * lazily creates and caches a Thub or an AOSP implementation. Each public method passes its own
 * fixed version constant, so different methods may land on different adapters, and both cached
 * instances can exist at once.
 */
package com.transsion.hubsdk.api.view.inputmethod;

import android.content.Context;
import android.view.KeyEvent;
import android.view.Window;

import androidx.annotation.NonNull;

import com.transsion.hubsdk.aosp.view.inputmethod.TranAospInputMethodManager;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.view.inputmethod.TranThubInputMethodManager;
import com.transsion.hubsdk.interfaces.view.inputmethod.ITranInputMethodManagerAdapter;

import java.util.List;

public class TranInputMethodManager {
    private static final String TAG = "TranInputMethodManager";
    private TranThubInputMethodManager mThubService;
    private TranAospInputMethodManager mAospService;

    /**
     * No constructor is declared, so the implicit one leaves both fields null until getService
     * first needs them.
     */
    public ITranInputMethodManagerAdapter getService(String version) {
        if (TranVersion.isIntegratedThubCore(version)) {
            TranSdkLog.i(TAG, "TranThubInputMethodManager");
            if (mThubService == null) {
                mThubService = new TranThubInputMethodManager();
            }
            return mThubService;
        } else {
            TranSdkLog.i(TAG, "TranAospInputMethodManager");
            if (mAospService == null) {
                mAospService = new TranAospInputMethodManager();
            }
            return mAospService;
        }
    }

    public void commitConnectKeyAndText(KeyEvent keyEvent, String text) {
        getService(TranVersion.Core.VERSION_33181).commitConnectKeyAndText(keyEvent, text);
    }

    public void freeSoftInputViewsLeaks(Context ctx, @NonNull Window window) {
        // Uses a different version constant from commitConnectKeyAndText, so it may be served by
        // the other adapter; ctx and window are passed through unchanged.
        getService(TranVersion.Core.VERSION_33161).freeSoftInputViewsLeaks(ctx, window);
    }

    public void updateSecurityInputBlackList(List<String> blackList) {
        getService(TranVersion.Core.VERSION_33171).updateSecurityInputBlackList(blackList);
    }
}
