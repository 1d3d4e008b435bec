// Stand-in for the vendor system-SDK's AOSP back-end (com.transsion.hubsdk, not served): the hidden members of android.media.AudioRecordingConfiguration.
package com.transsion.hubsdk.aosp.media;

import android.media.AudioRecordingConfiguration;

import com.transsion.hubsdk.interfaces.media.ITranAudioRecordingConfigurationAdapter;

public class TranAospAudioRecordingConfiguration implements ITranAudioRecordingConfigurationAdapter {
    @Override
    public String toLogFriendlyString(AudioRecordingConfiguration audioRecordingConfiguration) {
        return AudioRecordingConfiguration.toLogFriendlyString(audioRecordingConfiguration);
    }

    @Override
    public String getClientPackageName(AudioRecordingConfiguration audioRecordingConfiguration) {
        return audioRecordingConfiguration.getClientPackageName();
    }
}
