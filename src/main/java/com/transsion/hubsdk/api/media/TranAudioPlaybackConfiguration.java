/*
 * Reads fields of an android.media.AudioPlaybackConfiguration through an adapter selected by
 * version. getService picks the Thub adapter when TranVersion.isIntegratedThubCore(version) is
 * true and the AOSP one otherwise, creating each lazily. Both adapters live in static fields, so
 * every instance and the static toLogFriendlyPlayerType share the same two adapters. The getters
 * pass different version constants (VERSION_33131 or VERSION_33151), so getClientUid and
 * getPlayerState may be answered by different adapters.
 */
package com.transsion.hubsdk.api.media;

import android.media.AudioPlaybackConfiguration;

import com.transsion.hubsdk.aosp.media.TranAospAudioPlaybackConfiguration;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.media.TranThubAudioPlaybackConfiguration;
import com.transsion.hubsdk.interfaces.media.ITranAudioPlaybackConfigurationAdapter;

public class TranAudioPlaybackConfiguration {
    private static TranAospAudioPlaybackConfiguration sAospService;
    private static TranThubAudioPlaybackConfiguration sThubService;
    /**
     * Player-state value that can be compared with the result of getPlayerState.
     */
    public static final int PLAYER_STATE_STARTED = 2;

    public static ITranAudioPlaybackConfigurationAdapter getService(String version) {
        if (TranVersion.isIntegratedThubCore(version)) {
            if (sThubService == null) {
                sThubService = new TranThubAudioPlaybackConfiguration();
            }
            return sThubService;
        } else {
            if (sAospService == null) {
                sAospService = new TranAospAudioPlaybackConfiguration();
            }
            return sAospService;
        }
    }

    public static String toLogFriendlyPlayerType(int type) {
        return getService(TranVersion.Core.VERSION_33151).toLogFriendlyPlayerType(type);
    }

    /**
     * This is an instance method, but it holds no state of its own: the adapter comes from the
     * static cache, so any instance gives the same result.
     */
    public int getClientUid(AudioPlaybackConfiguration playbackConfiguration) {
        return getService(TranVersion.Core.VERSION_33131).getClientUid(playbackConfiguration);
    }

    public int getPlayerInterfaceId(AudioPlaybackConfiguration playbackConfiguration) {
        return getService(TranVersion.Core.VERSION_33151).getPlayerInterfaceId(playbackConfiguration);
    }

    public int getPlayerState(AudioPlaybackConfiguration playbackConfiguration) {
        return getService(TranVersion.Core.VERSION_33151).getPlayerState(playbackConfiguration);
    }

    public int getPlayerType(AudioPlaybackConfiguration playbackConfiguration) {
        return getService(TranVersion.Core.VERSION_33151).getPlayerType(playbackConfiguration);
    }

    public boolean isActive(AudioPlaybackConfiguration playbackConfiguration) {
        return getService(TranVersion.Core.VERSION_33131).isActive(playbackConfiguration);
    }

}
