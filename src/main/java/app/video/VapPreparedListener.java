/*
 * Starts playback once a MediaPlayer reports it is prepared. It first notifies the action's video
 * callback, if there is one, with the source and false, then attaches the stored surface to the
 * action's player and starts it. It acts on the action's mediaPlayer field, not on the player
 * passed to onPrepared.
 */
package app.video;

import android.media.MediaPlayer;
import android.view.Surface;

import com.transsion.weather.app.ui.home.assist.VapAction;

public final class VapPreparedListener implements MediaPlayer.OnPreparedListener {

    public final VapAction action;

    public final String videoSource;

    public final Surface surface;

    public VapPreparedListener(VapAction vapAction, String str, Surface surface) {
        this.action = vapAction;
        this.videoSource = str;
        this.surface = surface;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        VapAction action = this.action;
        String videoSource = this.videoSource;
        Surface surface = this.surface;
        VideoCallback videoCallback = action.videoCallback;
        if (videoCallback != null) {
            videoCallback.onVideoStart(videoSource, false);
        }
        action.mediaPlayer.setSurface(surface);
        action.mediaPlayer.start();
    }
}
