/*
 * Adapts the SDK's audio-manager interface to the platform AudioManager. Hidden AudioManager
 * methods are looked up and called through TranDoorMan reflection on the manager's runtime class.
 * Audio-mode listener calls are passed on to a TranAospAudioManagerExt helper that is built with
 * the same context. The constructor must run first because it loads the context and AudioManager
 * that both paths use.
 */
package com.transsion.hubsdk.aosp.media;

import android.content.Context;
import android.media.AudioManager;

import com.transsion.hubsdk.TranHubSdkManager;
import com.transsion.hubsdk.api.media.TranAudioManager;
import com.transsion.hubsdk.common.reflect.TranDoorMan;
import com.transsion.hubsdk.interfaces.media.ITranAudioManagerAdapter;

import java.lang.reflect.Method;

public class TranAospAudioManager implements ITranAudioManagerAdapter {
    private Context mContext;

    private AudioManager mAudioManager;

    private TranAospAudioManagerExt mAospAudioManagerExt;

    public TranAospAudioManager() {
        if (mAudioManager == null) {
            mContext = TranHubSdkManager.getContext();
            mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        }
    }

    /**
     * The helper is built on the first register or unregister call and then reused. It needs
     * mContext, which the constructor has already set.
     */
    private TranAospAudioManagerExt getTranAospAudioManagerExt() {
        if (null == mAospAudioManagerExt) {
            mAospAudioManagerExt = new TranAospAudioManagerExt(mContext);
        }
        return mAospAudioManagerExt;
    }

    /**
     * Inner wrapper that turns the helper's callback type into the SDK listener. Each mode and
     * package name is passed on unchanged, with no null check on mListener.
     */
    public class TranAospAudioModeChangeCallback implements TranAospAudioManagerExt.ITranAospAudioModeChangeCallbackExt {
        public TranAudioManager.ITranAudioModeChangeListener mListener;
        public TranAospAudioModeChangeCallback(TranAudioManager.ITranAudioModeChangeListener listener) {
            mListener = listener;
        }

        @Override
        public void onAudioModeChange(int mode, String packageName) {
            mListener.onAudioModeChange(mode, packageName);
        }
    }

    @Override
    public void registerAudioModeChangeListeners(String packageName, TranAudioManager.ITranAudioModeChangeListener listener) {
        // Each register call builds a new wrapper, so two registrations produce two separate
        // callback objects.
        TranAospAudioModeChangeCallback audioModeChangeListener = new TranAospAudioModeChangeCallback(listener);
        getTranAospAudioManagerExt().registerAudioModeChangeListeners(packageName, audioModeChangeListener);
    }

    @Override
    public void unregisterAudioModeChangeListeners(String packageName) {
        getTranAospAudioManagerExt().unregisterAudioModeChangeListeners(packageName);
    }

    @Override
    public void setRingerModeInternal(String callingPkg, int opPackageName) {
        // The method is looked up by name with a single int parameter, and the int argument is
        // passed straight to it.
        Method setRingerModeInternal = TranDoorMan.getMethod(mAudioManager.getClass(), "setRingerModeInternal", int.class);
        TranDoorMan.invokeMethod(setRingerModeInternal, mAudioManager, opPackageName);
    }

    @Override
    public String getCurrentAudioFocusPackageName() {
        Object currentAudioFocusPackageName = TranDoorMan.invokeMethod(
                TranDoorMan.getMethod(mAudioManager.getClass(), "getCurrentAudioFocusPackageName"),
                mAudioManager);
        // Any result that is not a String gives null, and so does a null result.
        return currentAudioFocusPackageName instanceof String
                ? ((String) currentAudioFocusPackageName) : null;
    }
}
