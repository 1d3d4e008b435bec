// Stand-in for the vendor system-SDK's AOSP back-end (com.transsion.hubsdk, not served): the hidden statics of android.media.AudioSystem.
package com.transsion.hubsdk.aosp.media;

import android.media.AudioSystem;

import com.transsion.hubsdk.interfaces.media.ITranAudioSystemAdapter;

public class TranAospAudioSystem implements ITranAudioSystemAdapter {
    @Override
    public int getForceUse(int usage) {
        return AudioSystem.getForceUse(usage);
    }

    @Override
    public String getOutputDeviceName(int device) {
        return AudioSystem.getOutputDeviceName(device);
    }

    @Override
    public boolean isSourceActive(int source) {
        return AudioSystem.isSourceActive(source);
    }

    @Override
    public int newAudioSessionId() {
        return AudioSystem.newAudioSessionId();
    }

    @Override
    public int setForceUse(int usage, int config) {
        return AudioSystem.setForceUse(usage, config);
    }
}
