// Stand-in for the vendor system-SDK's Thub back-end (com.transsion.hubsdk, a vendor system service, not served):
// no Thub core exists here (TranVersion says so), so the facade never picks it; each call refuses.
package com.transsion.hubsdk.core.media;

import android.media.AudioRecordingConfiguration;

import com.transsion.hubsdk.interfaces.media.ITranAudioRecordingConfigurationAdapter;

public class TranThubAudioRecordingConfiguration implements ITranAudioRecordingConfigurationAdapter {
    @Override
    public String toLogFriendlyString(AudioRecordingConfiguration audioRecordingConfiguration) {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public String getClientPackageName(AudioRecordingConfiguration audioRecordingConfiguration) {
        throw new UnsupportedOperationException("no Thub core");
    }
}
