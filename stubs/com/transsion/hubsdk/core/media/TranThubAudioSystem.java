// Stand-in for the vendor system-SDK's Thub back-end (com.transsion.hubsdk, a vendor system service, not served):
// no Thub core exists here (TranVersion says so), so the facade never picks it; each call refuses.
package com.transsion.hubsdk.core.media;


import com.transsion.hubsdk.interfaces.media.ITranAudioSystemAdapter;

public class TranThubAudioSystem implements ITranAudioSystemAdapter {
    @Override
    public int getForceUse(int usage) {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public String getOutputDeviceName(int device) {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public boolean isSourceActive(int source) {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public int newAudioSessionId() {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public int setForceUse(int usage, int config) {
        throw new UnsupportedOperationException("no Thub core");
    }
}
