// Stand-in for the vendor system-SDK's AOSP back-end (com.transsion.hubsdk, not served): the vendor border removal has no framework member, so the call refuses.
package com.transsion.hubsdk.aosp.preference;

import android.view.View;
import android.view.ViewGroup;

import com.transsion.hubsdk.interfaces.preference.ITranPreferenceFrameLayoutAdapter;

public class TranAospPreferenceFrameLayout implements ITranPreferenceFrameLayoutAdapter {
    @Override
    public void setRemoveBorders(ViewGroup listView, View footerContainer, boolean child) {
        throw new UnsupportedOperationException("no framework member");
    }
}
