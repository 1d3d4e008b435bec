/*
 * Gives callers audio-manager operations by forwarding each call to an adapter chosen from a
 * version constant. getService asks TranVersion.isIntegratedThubCore whether that version is
 * integrated. If so it returns the Thub adapter, otherwise the AOSP adapter. Each adapter is
 * created on first request and then cached in this instance, so separate TranAudioManager objects
 * hold separate adapters. Every public method passes its own fixed version constant, so two
 * methods can reach different adapters.
 */
package com.transsion.hubsdk.api.media;

import android.content.Context;

import com.transsion.hubsdk.aosp.media.TranAospAudioManager;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.media.TranThubAudioManager;
import com.transsion.hubsdk.interfaces.media.ITranAudioManagerAdapter;

public class TranAudioManager {

    private TranAospAudioManager mAospService;
    private TranThubAudioManager mThubService;
    public static final int STREAM_BLUETOOTH_SCO = 6;
    public static final String EXTRA_PREV_VOLUME_STREAM_VALUE =
            "android.media.EXTRA_PREV_VOLUME_STREAM_VALUE";
    public static final String EXTRA_VOLUME_STREAM_TYPE_ALIAS =
            "android.media.EXTRA_VOLUME_STREAM_TYPE_ALIAS";
    public static final String EXTRA_VOLUME_STREAM_TYPE =
            "android.media.EXTRA_VOLUME_STREAM_TYPE";
    public static final String EXTRA_VOLUME_STREAM_VALUE =
            "android.media.EXTRA_VOLUME_STREAM_VALUE";
    public static final String VOLUME_CHANGED_ACTION =
            "android.media.VOLUME_CHANGED_ACTION";


    public ITranAudioManagerAdapter getService(String version) {
        if (TranVersion.isIntegratedThubCore(version)) {
            if (mThubService == null) {
                mThubService = new TranThubAudioManager();
            }
            return mThubService;
        } else {
            if (mAospService == null) {
                mAospService = new TranAospAudioManager();
            }
            return mAospService;
        }
    }

    /**
     * Implemented by callers and passed to registerAudioModeChangeListeners, which hands it on to
     * the selected adapter.
     */
    public interface ITranAudioModeChangeListener {

        /**
         * Callback reporting the new audio mode.
         * @see AudioManager#getMode()
         * @param mode the new mode of the audio hardware
         */
        void onAudioModeChange(int mode,String action);
    }

    public String getCurrentAudioFocusPackageName() {
        return getService(TranVersion.Core.VERSION_33181).getCurrentAudioFocusPackageName();
    }

    /**
     * Register and unregister both pass VERSION_33141, so they resolve to the same cached adapter.
     * Unregister receives only the action string, so callers must pass the same action they used
     * to register.
     */
    public void registerAudioModeChangeListeners(String action,ITranAudioModeChangeListener mListener) {
        getService(TranVersion.Core.VERSION_33141).registerAudioModeChangeListeners(action,mListener);
    }

    /**
     * Only the package name of context is forwarded, not the Context itself. context must be
     * non-null, or getPackageName throws a NullPointerException.
     */
    public void setRingerModeInternal(Context context,int ringerMode) {
        getService(TranVersion.Core.VERSION_33151).setRingerModeInternal(context.getPackageName(),ringerMode);
    }

    public void unregisterAudioModeChangeListeners(String action) {
        getService(TranVersion.Core.VERSION_33141).unregisterAudioModeChangeListeners(action);
    }
}
