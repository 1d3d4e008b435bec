// Stand-in for the vendor system-SDK's Thub back-end (com.transsion.hubsdk, a vendor system service, not served):
// no Thub core exists here (TranVersion says so), so the facade never picks it; each call refuses.
package com.transsion.hubsdk.core.app;

import com.transsion.hubsdk.interfaces.app.ITranAppGlobals;

public class TranThubAppGlobals implements ITranAppGlobals {
    @Override
    public int getIntCoreSetting(String key, int defValue) {
        throw new UnsupportedOperationException("no Thub core");
    }
}
