/*
 * Reads an android.media.AudioRecordingConfiguration through an adapter that getService picks from
 * a version string. It uses the Thub adapter when TranVersion.isIntegratedThubCore returns true
 * and the AOSP adapter otherwise. Both adapters are created on first use and kept in static fields
 * shared by all instances. toLogFriendlyString uses VERSION_33151 and getClientPackageName uses
 * VERSION_33131, so the two calls can be routed to different adapters.
 */
package com.transsion.hubsdk.api.media;

import android.media.AudioRecordingConfiguration;

import com.transsion.hubsdk.aosp.media.TranAospAudioRecordingConfiguration;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.media.TranThubAudioRecordingConfiguration;
import com.transsion.hubsdk.interfaces.media.ITranAudioRecordingConfigurationAdapter;

public class TranAudioRecordingConfiguration {
    private static final String TAG = "TranAudioRecordingConfiguration";

    private static TranAospAudioRecordingConfiguration sAospService;
    private static TranThubAudioRecordingConfiguration sThubService;

    public static ITranAudioRecordingConfigurationAdapter getService(String version) {
        if (TranVersion.isIntegratedThubCore(version)) {
            if (sThubService == null) {
                sThubService = new TranThubAudioRecordingConfiguration();
            }
            return sThubService;
        } else {
            if (sAospService == null) {
                sAospService = new TranAospAudioRecordingConfiguration();
            }
            return sAospService;
        }
    }

    public static String toLogFriendlyString(AudioRecordingConfiguration audioRecordingConfiguration) {
       return getService(TranVersion.Core.VERSION_33151).toLogFriendlyString(audioRecordingConfiguration);
    }

    /**
     * Although this is an instance method, the result depends only on the argument and the shared
     * static adapter.
     */
    public String getClientPackageName(AudioRecordingConfiguration audioRecordingConfiguration) {
        return getService(TranVersion.Core.VERSION_33131).getClientPackageName(audioRecordingConfiguration);
    }

}
