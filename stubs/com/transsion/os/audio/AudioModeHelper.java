// Stand-in for the vendor OS's audio-mode helper (com.transsion.os.audio, vendor framework, not served): each
// registering context gets the audio mode changes through AudioManager's mode-changed listener, reported with the
// context's package name.
package com.transsion.os.audio;

import android.content.Context;
import android.media.AudioManager;
import android.os.RemoteException;
import java.util.HashMap;
import java.util.Map;

public class AudioModeHelper {
    private static final AudioModeHelper INSTANCE = new AudioModeHelper();
    private final Map<Context, AudioManager.OnModeChangedListener> listeners = new HashMap<>();

    public static AudioModeHelper getInstance() {
        return INSTANCE;
    }

    public synchronized void registerAudioModeChangeListeners(IAudioModeChangeListener listener, Context context) {
        unregisterAudioModeChangeListeners(context);
        AudioManager.OnModeChangedListener onModeChanged = mode -> {
            try {
                listener.onAudioModeChange(mode, context.getPackageName());
            } catch (RemoteException e) {
                throw e.rethrowAsRuntimeException();
            }
        };
        listeners.put(context, onModeChanged);
        context.getSystemService(AudioManager.class).addOnModeChangedListener(context.getMainExecutor(), onModeChanged);
    }

    public synchronized void unregisterAudioModeChangeListeners(Context context) {
        AudioManager.OnModeChangedListener onModeChanged = listeners.remove(context);
        if (onModeChanged != null) {
            context.getSystemService(AudioManager.class).removeOnModeChangedListener(onModeChanged);
        }
    }
}
