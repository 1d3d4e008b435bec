// Stand-in for the vendor system-SDK's adapter contract (com.transsion.hubsdk, not served): the calls TranAudioManager makes.
package com.transsion.hubsdk.interfaces.media;

import com.transsion.hubsdk.api.media.TranAudioManager;

public interface ITranAudioManagerAdapter {
    String getCurrentAudioFocusPackageName();

    void registerAudioModeChangeListeners(String packageName, TranAudioManager.ITranAudioModeChangeListener listener);

    void setRingerModeInternal(String callingPkg, int ringerMode);

    void unregisterAudioModeChangeListeners(String packageName);
}
