// Stand-in for the vendor system-SDK's Thub back-end (com.transsion.hubsdk, a vendor system service, not served):
// no Thub core exists here (TranVersion says so), so the facade never picks it; each call refuses.
package com.transsion.hubsdk.core.content.pm;

import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import com.transsion.hubsdk.interfaces.content.pm.ITranPackageItemInfo;

public class TranThubPackageItemInfo implements ITranPackageItemInfo {
    @Override
    public CharSequence loadSafeLabel(PackageItemInfo info, PackageManager pm, float sizeDp, int labelFlags) {
        throw new UnsupportedOperationException("no Thub core");
    }
}
