// Stand-in for the vendor system-SDK's Thub back-end (com.transsion.hubsdk, a vendor system service, not served):
// no Thub core exists here (TranVersion says so), so the facade never picks it; each call refuses.
package com.transsion.hubsdk.core.internal.display;


import com.transsion.hubsdk.interfaces.internal.display.ITranBrightnessSynchronizerAdapter;

public class TranThubBrightnessSynchronizer implements ITranBrightnessSynchronizerAdapter {
    @Override
    public int brightnessFloatToInt(float brightness) {
        throw new UnsupportedOperationException("no Thub core");
    }
}
