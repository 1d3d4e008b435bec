// Stand-in for the vendor system-SDK's AOSP back-end (com.transsion.hubsdk, not served): badged app icons through android.util.IconDrawableFactory.
package com.transsion.hubsdk.aosp.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageItemInfo;
import android.graphics.drawable.Drawable;
import android.util.IconDrawableFactory;
import com.transsion.hubsdk.TranHubSdkManager;

import com.transsion.hubsdk.interfaces.util.ITranIconDrawableFactoryAdapter;

public class TranAospIconDrawableFactory implements ITranIconDrawableFactoryAdapter {
    private final Context context = TranHubSdkManager.getContext();

    @Override
    public Drawable getBadgedIcon(PackageItemInfo itemInfo, ApplicationInfo appInfo, int user) {
        return IconDrawableFactory.newInstance(context).getBadgedIcon(itemInfo, appInfo, user);
    }

    @Override
    public Drawable getBadgedIcon(ApplicationInfo appInfo) {
        return IconDrawableFactory.newInstance(context).getBadgedIcon(appInfo);
    }
}
