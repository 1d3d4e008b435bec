// Stand-in for the vendor system-SDK's AOSP back-end (com.transsion.hubsdk, not served): the vendor font service does not exist here: binding answers false, so there is nothing to unbind, and setting a typeface refuses.
package com.transsion.hubsdk.aosp.os.typeface;

import android.os.ParcelFileDescriptor;

import com.transsion.hubsdk.interfaces.os.typeface.ITranFontManagerAdapter;

public class TranAospFontManager implements ITranFontManagerAdapter {
    @Override
    public boolean bindFontManagerService() {
        return false;
    }

    @Override
    public void unbindFontManagerService() {
        // nothing was bound
    }

    @Override
    public int setDefaultTypeface(String fontName, String fontFollow) {
        throw new UnsupportedOperationException("no framework member");
    }

    @Override
    public int setDefaultTypefaceFromParcelFileDescriptor(ParcelFileDescriptor fd, String fontFollow) {
        throw new UnsupportedOperationException("no framework member");
    }
}
