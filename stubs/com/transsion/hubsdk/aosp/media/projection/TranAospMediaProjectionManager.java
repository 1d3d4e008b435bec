// Stand-in for the vendor system-SDK's AOSP back-end (com.transsion.hubsdk, not served): the vendor projection bind intent has no framework counterpart, so it answers null.
package com.transsion.hubsdk.aosp.media.projection;

import android.content.Intent;

import com.transsion.hubsdk.interfaces.media.projection.ITranMediaProjectionManagerAdapter;

public class TranAospMediaProjectionManager implements ITranMediaProjectionManagerAdapter {
    @Override
    public Intent getPutIBindIntent(int uid, String deviceId, int processId, boolean isAggregatedDevice) {
        return null;
    }
}
