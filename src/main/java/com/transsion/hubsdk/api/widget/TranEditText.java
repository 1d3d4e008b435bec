/*
 * Sets the common-phrase support flag on an EditText through an adapter that getService picks by
 * version string, lazily creating and caching a Thub or an AOSP implementation, one instance per
 * branch.
 */
package com.transsion.hubsdk.api.widget;

import android.widget.EditText;

import com.transsion.hubsdk.aosp.widget.TranAospEditText;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.widget.TranThubEditText;
import com.transsion.hubsdk.interfaces.widget.ITranEditTextAdapter;

public class TranEditText {
    private static final String TAG = "TranEditText";
    private TranThubEditText mThubService;
    private TranAospEditText mAospService;

    public TranEditText() {

    }

    public ITranEditTextAdapter getService(String version) {
        if (TranVersion.isIntegratedThubCore(version)) {
            TranSdkLog.i(TAG, "TranThubEditText");
            if (mThubService == null) {
                mThubService = new TranThubEditText();
            }
            return mThubService;
        } else {
            TranSdkLog.i(TAG, "TranThubEditText");
            if (mAospService == null) {
                mAospService = new TranAospEditText();
            }
            return mAospService;
        }
    }

    public void setSupportCommonPhrase(EditText view, boolean support) {
        // A null view throws IllegalArgumentException before getService runs, so no adapter is
        // created or logged for that input.
        if (view == null) {
            throw new IllegalArgumentException("view cannot be null");
        }

        // The version is a fixed constant, so callers cannot choose which branch serves them.
        getService(TranVersion.Core.VERSION_33161).setSupportCommonPhrase(view, support);
    }

}
