// Stand-in for the vendor system-SDK's Thub back-end (com.transsion.hubsdk, a vendor system service, not served):
// no Thub core exists here (TranVersion says so), so the facade never picks it; each call refuses.
package com.transsion.hubsdk.core.util;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageItemInfo;
import android.graphics.drawable.Drawable;

import com.transsion.hubsdk.interfaces.util.ITranIconDrawableFactoryAdapter;

public class TranThubIconDrawableFactory implements ITranIconDrawableFactoryAdapter {
    @Override
    public Drawable getBadgedIcon(PackageItemInfo itemInfo, ApplicationInfo appInfo, int user) {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public Drawable getBadgedIcon(ApplicationInfo appInfo) {
        throw new UnsupportedOperationException("no Thub core");
    }
}
