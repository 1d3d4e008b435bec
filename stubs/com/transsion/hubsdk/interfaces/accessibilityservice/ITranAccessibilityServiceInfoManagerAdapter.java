// Stand-in for the vendor system-SDK's adapter contract (com.transsion.hubsdk, not served): the calls TranAccessibilityServiceInfoManager makes.
package com.transsion.hubsdk.interfaces.accessibilityservice;

import android.accessibilityservice.AccessibilityServiceInfo;
import java.util.List;

public interface ITranAccessibilityServiceInfoManagerAdapter {
    boolean getCrashed(AccessibilityServiceInfo info);
    List<AccessibilityServiceInfo> getInstalledAccessibilityServiceList();
}
