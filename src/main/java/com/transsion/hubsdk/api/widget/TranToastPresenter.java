/*
 * Builds a toast view for given text by delegating to an adapter that getService picks by version
 * string, lazily creating and caching a Thub or an AOSP implementation, one instance per branch.
 */
package com.transsion.hubsdk.api.widget;

import android.content.Context;
import android.view.View;

import com.transsion.hubsdk.aosp.widget.TranAospToastPresenter;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.widget.TranThubToastPresenter;
import com.transsion.hubsdk.interfaces.widget.ITranToastPresenterAdapter;

public class TranToastPresenter {
    private static final String TAG = "TranToastPresenter";
    private TranThubToastPresenter mThubService;
    private TranAospToastPresenter mAospService;

    public TranToastPresenter() {
    }

    /**
     * Repeated calls with versions on the same side return the same cached instance; the log line
     * records which branch was taken.
     */
    public ITranToastPresenterAdapter getService(String version) {
        if (TranVersion.isIntegratedThubCore(version)) {
            TranSdkLog.i(TAG, "TranThubToastPresenter");
            if (mThubService == null) {
                mThubService = new TranThubToastPresenter();
            }
            return mThubService;
        } else {
            TranSdkLog.i(TAG, "TranAospToastPresenter");
            if (mAospService == null) {
                mAospService = new TranAospToastPresenter();
            }
            return mAospService;
        }
    }

    public View getTextToastView(Context ctx, CharSequence text) {
        // The returned View comes straight from the adapter; ctx and text are passed without
        // checks.
        return getService(TranVersion.Core.VERSION_33171).getTextToastView(ctx, text);
    }
}
