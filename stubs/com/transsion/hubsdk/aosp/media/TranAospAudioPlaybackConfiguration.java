// Stand-in for the vendor system-SDK's AOSP back-end (com.transsion.hubsdk, not served): the hidden members of android.media.AudioPlaybackConfiguration.
package com.transsion.hubsdk.aosp.media;

import android.media.AudioPlaybackConfiguration;

import com.transsion.hubsdk.interfaces.media.ITranAudioPlaybackConfigurationAdapter;

public class TranAospAudioPlaybackConfiguration implements ITranAudioPlaybackConfigurationAdapter {
    @Override
    public String toLogFriendlyPlayerType(int type) {
        return AudioPlaybackConfiguration.toLogFriendlyPlayerType(type);
    }

    @Override
    public int getClientUid(AudioPlaybackConfiguration playbackConfiguration) {
        return playbackConfiguration.getClientUid();
    }

    @Override
    public int getPlayerInterfaceId(AudioPlaybackConfiguration playbackConfiguration) {
        return playbackConfiguration.getPlayerInterfaceId();
    }

    @Override
    public int getPlayerState(AudioPlaybackConfiguration playbackConfiguration) {
        return playbackConfiguration.getPlayerState();
    }

    @Override
    public int getPlayerType(AudioPlaybackConfiguration playbackConfiguration) {
        return playbackConfiguration.getPlayerType();
    }

    @Override
    public boolean isActive(AudioPlaybackConfiguration playbackConfiguration) {
        return playbackConfiguration.isActive();
    }
}
