// Stand-in for the vendor system-SDK's AOSP back-end (com.transsion.hubsdk, not served): the action bar's hidden show/hide animation switch.
package com.transsion.hubsdk.aosp.app;

import android.app.ActionBar;

import com.transsion.hubsdk.interfaces.app.ITranActionBarAdapter;

public class TranAospActionBar implements ITranActionBarAdapter {
    @Override
    public void setShowHideAnimationEnabled(ActionBar actionBar, boolean enabled) {
        actionBar.setShowHideAnimationEnabled(enabled);
    }
}
