// Stand-in for the vendor system-SDK's AOSP back-end (com.transsion.hubsdk, not served): bounds and multi-window mode through the hidden
// android.app.WindowConfiguration; a Thunderback window is a vendor mode that cannot occur here, so that answers false.
package com.transsion.hubsdk.aosp.app;

import android.app.WindowConfiguration;
import android.content.res.Configuration;
import android.graphics.Rect;

import com.transsion.hubsdk.interfaces.app.ITranWindowConfigurationAdapter;

public class TranAospWindowConfiguration implements ITranWindowConfigurationAdapter {
    @Override
    public Rect getBounds(Configuration configuration) {
        return configuration.windowConfiguration.getBounds();
    }

    @Override
    public boolean inMultiWindowMode(int windowingMode) {
        return WindowConfiguration.inMultiWindowMode(windowingMode);
    }

    @Override
    public boolean isThunderbackWindow(Configuration configuration) {
        return false;
    }
}
