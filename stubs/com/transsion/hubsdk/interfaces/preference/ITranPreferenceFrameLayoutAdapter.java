// Stand-in for the vendor system-SDK's adapter contract (com.transsion.hubsdk, not served): the calls TranPreferenceFrameLayout makes.
package com.transsion.hubsdk.interfaces.preference;

import android.view.View;
import android.view.ViewGroup;

public interface ITranPreferenceFrameLayoutAdapter {
    void setRemoveBorders(ViewGroup listView, View footerContainer, boolean child);
}
