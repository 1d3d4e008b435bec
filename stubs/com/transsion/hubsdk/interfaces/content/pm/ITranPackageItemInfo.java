// Stand-in for the vendor system-SDK's adapter contract (com.transsion.hubsdk, not served): the methods that `TranAospPackageItemInfo` implements.
package com.transsion.hubsdk.interfaces.content.pm;

import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;

public interface ITranPackageItemInfo {
    CharSequence loadSafeLabel(PackageItemInfo info, PackageManager pm, float sizeDp, int labelFlags);
}
