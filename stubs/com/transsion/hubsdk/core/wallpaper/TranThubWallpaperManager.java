// Stand-in for the vendor system-SDK's Thub wallpaper back-end (com.transsion.hubsdk, a vendor system service, not
// served): only the Thub call body that ThubDelegateRunnable runs; no Thub core exists here, so the call refuses.
package com.transsion.hubsdk.core.wallpaper;

import android.content.ComponentName;

public class TranThubWallpaperManager {
    public static Object componentAction(TranThubWallpaperManager manager, ComponentName component) {
        throw new UnsupportedOperationException("no Thub core");
    }
}
