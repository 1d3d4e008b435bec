// Stand-in for the vendor system-SDK's Thub back-end (com.transsion.hubsdk, a vendor system service, not served):
// no Thub core exists here (TranVersion says so), so the facade never picks it; each call refuses.
package com.transsion.hubsdk.core.os.typeface;

import android.os.ParcelFileDescriptor;

import com.transsion.hubsdk.interfaces.os.typeface.ITranFontManagerAdapter;

public class TranThubFontManager implements ITranFontManagerAdapter {
    @Override
    public boolean bindFontManagerService() {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public void unbindFontManagerService() {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public int setDefaultTypeface(String fontName, String fontFollow) {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public int setDefaultTypefaceFromParcelFileDescriptor(ParcelFileDescriptor fd, String fontFollow) {
        throw new UnsupportedOperationException("no Thub core");
    }
}
