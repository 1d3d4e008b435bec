/*
 * Queries and changes SIM subscription state (active subscriptions, default data subscription,
 * mapping between slots and subscription ids) through a backend selected by a core version string.
 * The first request for each backend kind constructs it, and later requests reuse the cached
 * instance. The count, list and default data info reads request the VERSION_33181 core, while the
 * id and slot methods request VERSION_33131 or VERSION_33141, so the two groups can be served by
 * different backends.
 */
package com.transsion.hubsdk.api.telephony;

import android.telephony.SubscriptionInfo;

import com.transsion.hubsdk.aosp.telephony.TranAospSubscriptionManager;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.telephony.TranThubSubscriptionManager;
import com.transsion.hubsdk.interfaces.telephony.ITranSubscriptionManagerAdapter;

import java.util.List;

public class TranSubscriptionManager {

    private static final String TAG = TranSubscriptionManager.class.getSimpleName();

    private TranAospSubscriptionManager mAospService;
    private TranThubSubscriptionManager mThubService;

    public ITranSubscriptionManagerAdapter getService(String core) {
        if (TranVersion.isIntegratedThubCore(core)) {
            TranSdkLog.i(TAG, "TranThubSubscriptionManager");
            if (mThubService == null) {
                mThubService = new TranThubSubscriptionManager();
            }
            return mThubService;
        }
        TranSdkLog.i(TAG, "TranAospSubscriptionManager");
        if (mAospService == null) {
            mAospService = new TranAospSubscriptionManager();
        }
        return mAospService;
    }

    public int getActiveSubscriptionInfoCount() {
        return getService(TranVersion.Core.VERSION_33181).getActiveSubscriptionInfoCount();
    }

    public SubscriptionInfo getDefaultDataSubscriptionInfo() {
        return getService(TranVersion.Core.VERSION_33181).getDefaultDataSubscriptionInfo();
    }

    public List<SubscriptionInfo> getActiveSubscriptionInfoList() {
        return getService(TranVersion.Core.VERSION_33181).getActiveSubscriptionInfoList();
    }

    public int[] getActiveSubscriptionIdList() {
        return getService(TranVersion.Core.VERSION_33131).getActiveSubscriptionIdList();
    }

    /**
     * Returns an array rather than a single id, exactly as the backend produces it; slotIdx is not
     * checked here.
     */
    public int[] getSubId(int slotIdx) {
        return getService(TranVersion.Core.VERSION_33141).getSubId(slotIdx);
    }

    public int getSlotIndex(int subId) {
        return getService(TranVersion.Core.VERSION_33141).getSlotIndex(subId);
    }

    /**
     * Changes the default data subscription through the backend with no check here that subId is
     * active.
     */
    public void setDefaultDataSubId(int subId) {
        getService(TranVersion.Core.VERSION_33141).setDefaultDataSubId(subId);
    }
}
