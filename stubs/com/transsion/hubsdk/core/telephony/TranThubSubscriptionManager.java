// Stand-in for the vendor system-SDK's Thub back-end (com.transsion.hubsdk, a vendor system service, not served):
// no Thub core exists here (TranVersion says so), so the facade never picks it; each call refuses.
package com.transsion.hubsdk.core.telephony;

import android.telephony.SubscriptionInfo;
import java.util.List;

import com.transsion.hubsdk.interfaces.telephony.ITranSubscriptionManagerAdapter;

public class TranThubSubscriptionManager implements ITranSubscriptionManagerAdapter {
    @Override
    public int getActiveSubscriptionInfoCount() {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public SubscriptionInfo getDefaultDataSubscriptionInfo() {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public List<SubscriptionInfo> getActiveSubscriptionInfoList() {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public int[] getActiveSubscriptionIdList() {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public int[] getSubId(int slotIdx) {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public int getSlotIndex(int subId) {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public void setDefaultDataSubId(int subId) {
        throw new UnsupportedOperationException("no Thub core");
    }
}
