// Stand-in for the vendor system-SDK's adapter contract (com.transsion.hubsdk, not served): the calls TranMediaProjectionManager makes.
package com.transsion.hubsdk.interfaces.media.projection;

import android.content.Intent;

public interface ITranMediaProjectionManagerAdapter {
    Intent getPutIBindIntent(int uid, String deviceId, int processId, boolean isAggregatedDevice);
}
