// Stand-in for the vendor system-SDK's Thub back-end (com.transsion.hubsdk, a vendor system service, not served):
// no Thub core exists here (TranVersion says so), so the facade never picks it; each call refuses.
package com.transsion.hubsdk.core.util;

import android.content.Context;

import com.transsion.hubsdk.interfaces.util.ITranFeatureFlagUtilsAdapter;

public class TranThubFeatureFlagUtils implements ITranFeatureFlagUtilsAdapter {
    @Override
    public boolean isEnabled(Context context, String experimentName) {
        throw new UnsupportedOperationException("no Thub core");
    }
}
