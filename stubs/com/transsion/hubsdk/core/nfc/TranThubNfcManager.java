// Stand-in for the vendor system-SDK's Thub back-end (com.transsion.hubsdk, a vendor system service, not served):
// no Thub core exists here (TranVersion says so), so the facade never picks it; each call refuses.
package com.transsion.hubsdk.core.nfc;


import com.transsion.hubsdk.interfaces.nfc.ITranNfcManagerAdapter;

public class TranThubNfcManager implements ITranNfcManagerAdapter {
    @Override
    public boolean disable() {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public boolean enable() {
        throw new UnsupportedOperationException("no Thub core");
    }
}
