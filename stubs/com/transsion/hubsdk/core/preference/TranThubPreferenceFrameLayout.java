// Stand-in for the vendor system-SDK's Thub back-end (com.transsion.hubsdk, a vendor system service, not served):
// no Thub core exists here (TranVersion says so), so the facade never picks it; each call refuses.
package com.transsion.hubsdk.core.preference;

import android.view.View;
import android.view.ViewGroup;

import com.transsion.hubsdk.interfaces.preference.ITranPreferenceFrameLayoutAdapter;

public class TranThubPreferenceFrameLayout implements ITranPreferenceFrameLayoutAdapter {
    @Override
    public void setRemoveBorders(ViewGroup listView, View footerContainer, boolean child) {
        throw new UnsupportedOperationException("no Thub core");
    }
}
