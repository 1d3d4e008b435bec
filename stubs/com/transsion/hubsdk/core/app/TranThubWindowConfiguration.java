// Stand-in for the vendor system-SDK's Thub back-end (com.transsion.hubsdk, a vendor system service, not served):
// no Thub core exists here (TranVersion says so), so the facade never picks it; each call refuses.
package com.transsion.hubsdk.core.app;

import android.content.res.Configuration;
import android.graphics.Rect;

import com.transsion.hubsdk.interfaces.app.ITranWindowConfigurationAdapter;

public class TranThubWindowConfiguration implements ITranWindowConfigurationAdapter {
    @Override
    public Rect getBounds(Configuration configuration) {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public boolean inMultiWindowMode(int windowingMode) {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public boolean isThunderbackWindow(Configuration configuration) {
        throw new UnsupportedOperationException("no Thub core");
    }
}
