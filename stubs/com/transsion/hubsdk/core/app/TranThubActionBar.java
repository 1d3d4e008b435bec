// Stand-in for the vendor system-SDK's Thub back-end (com.transsion.hubsdk, a vendor system service, not served):
// no Thub core exists here (TranVersion says so), so the facade never picks it; each call refuses.
package com.transsion.hubsdk.core.app;

import android.app.ActionBar;

import com.transsion.hubsdk.interfaces.app.ITranActionBarAdapter;

public class TranThubActionBar implements ITranActionBarAdapter {
    @Override
    public void setShowHideAnimationEnabled(ActionBar actionBar, boolean enabled) {
        throw new UnsupportedOperationException("no Thub core");
    }
}
