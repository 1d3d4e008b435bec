// Stand-in for the vendor system-SDK's adapter contract (com.transsion.hubsdk, not served): the calls TranSubscriptionManager makes.
package com.transsion.hubsdk.interfaces.telephony;

import android.telephony.SubscriptionInfo;
import java.util.List;

public interface ITranSubscriptionManagerAdapter {
    int getActiveSubscriptionInfoCount();
    SubscriptionInfo getDefaultDataSubscriptionInfo();
    List<SubscriptionInfo> getActiveSubscriptionInfoList();
    int[] getActiveSubscriptionIdList();
    int[] getSubId(int slotIdx);
    int getSlotIndex(int subId);
    void setDefaultDataSubId(int subId);
}
