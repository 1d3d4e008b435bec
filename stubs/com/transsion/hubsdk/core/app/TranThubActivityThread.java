// Stand-in for the vendor system-SDK's Thub back-end (com.transsion.hubsdk, a vendor system service, not served):
// no Thub core exists here (TranVersion says so), so the facade never picks it; each call refuses.
package com.transsion.hubsdk.core.app;

import android.app.Application;
import com.transsion.hubsdk.interfaces.app.ITranActivityThreadAdapter;

public class TranThubActivityThread implements ITranActivityThreadAdapter {
    @Override
    public Application currentApplication() {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public Application getApplication() {
        throw new UnsupportedOperationException("no Thub core");
    }
}
