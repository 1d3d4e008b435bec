// Stand-in for the vendor system-SDK's AOSP back-end (com.transsion.hubsdk, not served): SIM subscriptions through android.telephony.SubscriptionManager.
package com.transsion.hubsdk.aosp.telephony;

import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import com.transsion.hubsdk.TranHubSdkManager;
import java.util.List;

import com.transsion.hubsdk.interfaces.telephony.ITranSubscriptionManagerAdapter;

public class TranAospSubscriptionManager implements ITranSubscriptionManagerAdapter {
    private final SubscriptionManager manager = SubscriptionManager.from(TranHubSdkManager.getContext());

    @Override
    public int getActiveSubscriptionInfoCount() {
        return manager.getActiveSubscriptionInfoCount();
    }

    @Override
    public SubscriptionInfo getDefaultDataSubscriptionInfo() {
        return manager.getDefaultDataSubscriptionInfo();
    }

    @Override
    public List<SubscriptionInfo> getActiveSubscriptionInfoList() {
        return manager.getActiveSubscriptionInfoList();
    }

    @Override
    public int[] getActiveSubscriptionIdList() {
        return manager.getActiveSubscriptionIdList();
    }

    @Override
    public int[] getSubId(int slotIdx) {
        return SubscriptionManager.getSubId(slotIdx);
    }

    @Override
    public int getSlotIndex(int subId) {
        return SubscriptionManager.getSlotIndex(subId);
    }

    @Override
    public void setDefaultDataSubId(int subId) {
        manager.setDefaultDataSubId(subId);
    }
}
