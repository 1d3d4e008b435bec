// Stand-in for the vendor system-SDK's adapter contract (com.transsion.hubsdk, not served): the calls TranFontManager makes.
package com.transsion.hubsdk.interfaces.os.typeface;

import android.os.ParcelFileDescriptor;

public interface ITranFontManagerAdapter {
    boolean bindFontManagerService();

    void unbindFontManagerService();

    int setDefaultTypeface(String fontName, String fontFollow);

    int setDefaultTypefaceFromParcelFileDescriptor(ParcelFileDescriptor fd, String fontFollow);
}
