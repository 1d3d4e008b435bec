/*
 * Exposes font-service binding and default-typeface changes, forwarding each call to an adapter
 * that getService picks from a fixed core version constant. The adapters are built lazily and
 * cached in their fields, and results such as the int returned by the typeface setters come back
 * unchanged from the adapter.
 */
package com.transsion.hubsdk.api.os.typeface;

import android.os.ParcelFileDescriptor;

import com.transsion.hubsdk.aosp.os.typeface.TranAospFontManager;
import com.transsion.hubsdk.common.annotation.TranLevel;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.os.typeface.TranThubFontManager;
import com.transsion.hubsdk.interfaces.os.typeface.ITranFontManagerAdapter;

public class TranFontManager {
    private static final String TAG = TranFontManager.class.getSimpleName();
    private TranAospFontManager mAospService;
    private TranThubFontManager mThubService;

    /**
     * Returns the Thub adapter when TranVersion treats the version as integrated and the AOSP
     * adapter otherwise, creating each on first use and logging which branch was taken on every
     * call.
     */
    public ITranFontManagerAdapter getService(String coreVersion) {
        if (TranVersion.isIntegratedThubCore(coreVersion)) {
            TranSdkLog.i(TAG, "TranThubFontManager");
            if (mThubService == null) {
                mThubService = new TranThubFontManager();
            }
            return mThubService;
        } else {
            TranSdkLog.i(TAG, "TranAospFontManager");
            if (mAospService == null) {
                mAospService = new TranAospFontManager();
            }
            return mAospService;
        }
    }

    public boolean bindFontManagerService() {
        return getService(TranVersion.Core.VERSION_33101).bindFontManagerService();
    }

    /**
     * Passes the same version constant as bindFontManagerService, so binding and unbinding select
     * an adapter by the same rule.
     */
    public void unbindFontManagerService() {
        getService(TranVersion.Core.VERSION_33101).unbindFontManagerService();
    }

    @TranLevel(level = 0)
    public int setDefaultTypeface(String fontName, String fontFollow) {
        return getService(TranVersion.Core.VERSION_33111).setDefaultTypeface(fontName, fontFollow);
    }

    @TranLevel(level = 0)
    public int setDefaultTypefaceFromParcelFileDescriptor(
            ParcelFileDescriptor fd, String fontFollow) {
        return getService(TranVersion.Core.VERSION_33111).setDefaultTypefaceFromParcelFileDescriptor(fd, fontFollow);
    }
}
