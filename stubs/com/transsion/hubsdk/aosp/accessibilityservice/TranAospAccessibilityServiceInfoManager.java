// Stand-in for the vendor system-SDK's AOSP back-end (com.transsion.hubsdk, not served): accessibility services through android.view.accessibility.AccessibilityManager and AccessibilityServiceInfo's hidden crashed flag.
package com.transsion.hubsdk.aosp.accessibilityservice;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.Context;
import android.view.accessibility.AccessibilityManager;
import com.transsion.hubsdk.TranHubSdkManager;
import java.util.List;

import com.transsion.hubsdk.interfaces.accessibilityservice.ITranAccessibilityServiceInfoManagerAdapter;

public class TranAospAccessibilityServiceInfoManager implements ITranAccessibilityServiceInfoManagerAdapter {
    private final Context context = TranHubSdkManager.getContext();

    @Override
    public boolean getCrashed(AccessibilityServiceInfo info) {
        return info.crashed;
    }

    @Override
    public List<AccessibilityServiceInfo> getInstalledAccessibilityServiceList() {
        return AccessibilityManager.getInstance(context).getInstalledAccessibilityServiceList();
    }
}
