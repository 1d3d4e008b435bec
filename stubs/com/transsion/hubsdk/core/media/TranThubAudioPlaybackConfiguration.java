// Stand-in for the vendor system-SDK's Thub back-end (com.transsion.hubsdk, a vendor system service, not served):
// no Thub core exists here (TranVersion says so), so the facade never picks it; each call refuses.
package com.transsion.hubsdk.core.media;

import android.media.AudioPlaybackConfiguration;

import com.transsion.hubsdk.interfaces.media.ITranAudioPlaybackConfigurationAdapter;

public class TranThubAudioPlaybackConfiguration implements ITranAudioPlaybackConfigurationAdapter {
    @Override
    public String toLogFriendlyPlayerType(int type) {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public int getClientUid(AudioPlaybackConfiguration playbackConfiguration) {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public int getPlayerInterfaceId(AudioPlaybackConfiguration playbackConfiguration) {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public int getPlayerState(AudioPlaybackConfiguration playbackConfiguration) {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public int getPlayerType(AudioPlaybackConfiguration playbackConfiguration) {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public boolean isActive(AudioPlaybackConfiguration playbackConfiguration) {
        throw new UnsupportedOperationException("no Thub core");
    }
}
