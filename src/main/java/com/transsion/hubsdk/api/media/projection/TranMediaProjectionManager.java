/*
 * Forwards media-projection requests to an adapter picked by version. getService returns the Thub
 * adapter when TranVersion.isIntegratedThubCore(version) holds and the AOSP one otherwise,
 * creating each on first use and caching it in this instance. getPutIBindIntent always asks with
 * VERSION_33141, passes all four arguments through unchanged and returns the adapter's Intent as
 * it is.
 */
package com.transsion.hubsdk.api.media.projection;

import android.content.Intent;

import com.transsion.hubsdk.aosp.media.projection.TranAospMediaProjectionManager;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.media.projection.TranThubMediaProjectionManager;
import com.transsion.hubsdk.interfaces.media.projection.ITranMediaProjectionManagerAdapter;

public class TranMediaProjectionManager {

    private TranAospMediaProjectionManager mAospService;
    private TranThubMediaProjectionManager mThubService;

    public ITranMediaProjectionManagerAdapter getService(String version) {

        if (TranVersion.isIntegratedThubCore(version)) {
            if (mThubService == null) {
                mThubService = new TranThubMediaProjectionManager();
            }
            return mThubService;
        } else {
            if (mAospService == null) {
                mAospService = new TranAospMediaProjectionManager();
            }
            return mAospService;
        }
    }

    public Intent getPutIBindIntent(int uid, String deviceId, int processId, boolean isAggregatedDevice) {
        return getService(TranVersion.Core.VERSION_33141).getPutIBindIntent(uid, deviceId, processId, isAggregatedDevice);
    }

}
