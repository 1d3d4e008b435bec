/*
 * Supplies badged app icons through one of two backends, chosen by
 * TranVersion.isIntegratedThubCore on a version string. Each backend is built once and then reused
 * by this object. Both getBadgedIcon overloads only pick a backend and forward their arguments,
 * returning its Drawable as is.
 */
package com.transsion.hubsdk.api.util;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageItemInfo;
import android.graphics.drawable.Drawable;

import com.transsion.hubsdk.aosp.util.TranAospIconDrawableFactory;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.util.TranThubIconDrawableFactory;
import com.transsion.hubsdk.interfaces.util.ITranIconDrawableFactoryAdapter;

public class TranIconDrawableFactory {
    private static final String TAG = "TranIconDrawableFactory";

    private TranAospIconDrawableFactory mAospService;
    private TranThubIconDrawableFactory mThubService;

    public Drawable getBadgedIcon(PackageItemInfo itemInfo, ApplicationInfo appInfo, int user) {
        return getService(TranVersion.Core.VERSION_33171).getBadgedIcon(itemInfo, appInfo, user);
    }

    /**
     * This overload passes a different version constant than the three-argument one, so the two
     * overloads can be served by different backend instances.
     */
    public Drawable getBadgedIcon(ApplicationInfo appInfo) {
        return getService(TranVersion.Core.VERSION_33141).getBadgedIcon(appInfo);
    }

    /**
     * Each field is created lazily and only on its own branch.
     */
    public ITranIconDrawableFactoryAdapter getService(String version) {
        if (TranVersion.isIntegratedThubCore(version)) {
            TranSdkLog.i(TAG, "TranThubIconDrawableFactory");
            if (mThubService == null) {
                mThubService = new TranThubIconDrawableFactory();
            }
            return mThubService;
        } else {
            TranSdkLog.i(TAG, "TranAospIconDrawableFactory");
            if (mAospService == null) {
                mAospService = new TranAospIconDrawableFactory();
            }
            return mAospService;
        }
    }
}
