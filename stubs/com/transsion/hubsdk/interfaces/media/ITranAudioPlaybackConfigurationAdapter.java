// Stand-in for the vendor system-SDK's adapter contract (com.transsion.hubsdk, not served): the calls TranAudioPlaybackConfiguration makes.
package com.transsion.hubsdk.interfaces.media;

import android.media.AudioPlaybackConfiguration;

public interface ITranAudioPlaybackConfigurationAdapter {
    String toLogFriendlyPlayerType(int type);
    int getClientUid(AudioPlaybackConfiguration playbackConfiguration);
    int getPlayerInterfaceId(AudioPlaybackConfiguration playbackConfiguration);
    int getPlayerState(AudioPlaybackConfiguration playbackConfiguration);
    int getPlayerType(AudioPlaybackConfiguration playbackConfiguration);
    boolean isActive(AudioPlaybackConfiguration playbackConfiguration);
}
