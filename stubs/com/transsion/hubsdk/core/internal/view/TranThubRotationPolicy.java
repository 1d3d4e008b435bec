// Stand-in for the vendor system-SDK's Thub back-end (com.transsion.hubsdk, a vendor system service, not served):
// no Thub core exists here (TranVersion says so), so the facade never picks it; each call refuses.
package com.transsion.hubsdk.core.internal.view;

import android.content.Context;

import com.transsion.hubsdk.interfaces.internal.view.ITranRotationPolicyAdapter;

public class TranThubRotationPolicy implements ITranRotationPolicyAdapter {
    @Override
    public boolean isRotationLocked(Context context) {
        throw new UnsupportedOperationException("no Thub core");
    }
}
