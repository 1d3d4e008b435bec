// Stand-in for the vendor system-SDK's Thub back-end (com.transsion.hubsdk, a vendor system service, not served):
// no Thub core exists here (TranVersion says so), so the facade never picks it; each call refuses.
package com.transsion.hubsdk.core.telecom;

import android.content.Context;

import com.transsion.hubsdk.interfaces.telecom.ITranDefaultDialerManagerAdapter;

public class TranThubDefaultDialerManager implements ITranDefaultDialerManagerAdapter {
    @Override
    public boolean setDefaultDialerApplication(Context context, String packageName) {
        throw new UnsupportedOperationException("no Thub core");
    }
}
