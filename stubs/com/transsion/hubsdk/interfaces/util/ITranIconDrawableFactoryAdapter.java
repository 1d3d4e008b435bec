// Stand-in for the vendor system-SDK's adapter contract (com.transsion.hubsdk, not served): the calls TranIconDrawableFactory makes.
package com.transsion.hubsdk.interfaces.util;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageItemInfo;
import android.graphics.drawable.Drawable;

public interface ITranIconDrawableFactoryAdapter {
    Drawable getBadgedIcon(PackageItemInfo itemInfo, ApplicationInfo appInfo, int user);
    Drawable getBadgedIcon(ApplicationInfo appInfo);
}
