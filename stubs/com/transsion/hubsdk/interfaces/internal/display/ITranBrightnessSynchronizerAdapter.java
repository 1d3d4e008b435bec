// Stand-in for the vendor system-SDK's adapter contract (com.transsion.hubsdk, not served): the call TranBrightnessSynchronizer makes.
package com.transsion.hubsdk.interfaces.internal.display;


public interface ITranBrightnessSynchronizerAdapter {
    int brightnessFloatToInt(float brightness);
}
