// Stand-in for the vendor system-SDK's adapter contract (com.transsion.hubsdk, not served): the calls TranAudioRecordingConfiguration makes.
package com.transsion.hubsdk.interfaces.media;

import android.media.AudioRecordingConfiguration;

public interface ITranAudioRecordingConfigurationAdapter {
    String toLogFriendlyString(AudioRecordingConfiguration audioRecordingConfiguration);
    String getClientPackageName(AudioRecordingConfiguration audioRecordingConfiguration);
}
