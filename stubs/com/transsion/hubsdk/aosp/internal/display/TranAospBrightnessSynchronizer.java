// Stand-in for the vendor system-SDK's AOSP back-end (com.transsion.hubsdk, not served): brightness conversion through com.android.internal.display.BrightnessSynchronizer.
package com.transsion.hubsdk.aosp.internal.display;

import com.android.internal.display.BrightnessSynchronizer;

import com.transsion.hubsdk.interfaces.internal.display.ITranBrightnessSynchronizerAdapter;

public class TranAospBrightnessSynchronizer implements ITranBrightnessSynchronizerAdapter {
    @Override
    public int brightnessFloatToInt(float brightness) {
        return BrightnessSynchronizer.brightnessFloatToInt(brightness);
    }
}
