// Stand-in for the vendor system-SDK's adapter contract (com.transsion.hubsdk, not served): the call TranActionBar makes.
package com.transsion.hubsdk.interfaces.app;

import android.app.ActionBar;

public interface ITranActionBarAdapter {
    void setShowHideAnimationEnabled(ActionBar actionBar, boolean enabled);
}
