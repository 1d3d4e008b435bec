// Stand-in for the vendor system-SDK's Thub back-end (com.transsion.hubsdk, a vendor system service, not served):
// no Thub core exists here (TranVersion says so), so the facade never picks it; each call refuses.
package com.transsion.hubsdk.core.media.projection;

import android.content.Intent;

import com.transsion.hubsdk.interfaces.media.projection.ITranMediaProjectionManagerAdapter;

public class TranThubMediaProjectionManager implements ITranMediaProjectionManagerAdapter {
    @Override
    public Intent getPutIBindIntent(int uid, String deviceId, int processId, boolean isAggregatedDevice) {
        throw new UnsupportedOperationException("no Thub core");
    }
}
