// Stand-in for the vendor system-SDK's adapter contract (com.transsion.hubsdk, not served): the calls TranAudioSystem makes.
package com.transsion.hubsdk.interfaces.media;


public interface ITranAudioSystemAdapter {
    int getForceUse(int usage);
    String getOutputDeviceName(int device);
    boolean isSourceActive(int source);
    int newAudioSessionId();
    int setForceUse(int usage, int config);
}
