// Stand-in for the vendor system-SDK's Thub back-end (com.transsion.hubsdk, a vendor system service, not served):
// no Thub core exists here (TranVersion says so), so the facade never picks it; each call refuses.
package com.transsion.hubsdk.core.accessibilityservice;

import android.accessibilityservice.AccessibilityServiceInfo;
import java.util.List;

import com.transsion.hubsdk.interfaces.accessibilityservice.ITranAccessibilityServiceInfoManagerAdapter;

public class TranThubAccessibilityServiceInfoManager implements ITranAccessibilityServiceInfoManagerAdapter {
    @Override
    public boolean getCrashed(AccessibilityServiceInfo info) {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public List<AccessibilityServiceInfo> getInstalledAccessibilityServiceList() {
        throw new UnsupportedOperationException("no Thub core");
    }
}
