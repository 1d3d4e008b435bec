/*
 * Links audio-mode change events from the platform AudioModeHelper singleton to the SDK's callback
 * interface. On registration the callback is wrapped in an IAudioModeChangeListener binder stub
 * and passed to the helper together with the stored context. Unregistration gives the helper only
 * that context.
 */
package com.transsion.hubsdk.aosp.media;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.RemoteException;

import com.transsion.os.audio.AudioModeHelper;
import com.transsion.os.audio.IAudioModeChangeListener;

public class TranAospAudioManagerExt {

    private Context mContext;

    public interface ITranAospAudioModeChangeCallbackExt {

        void onAudioModeChange(int mode, String packageName);
    }

    public class AospAudioModeChangeListenerExt extends IAudioModeChangeListener.Stub {

        public ITranAospAudioModeChangeCallbackExt callback;

        public AospAudioModeChangeListenerExt(ITranAospAudioModeChangeCallbackExt callback) {
            this.callback = callback;
        }

        @Override
        public void onAudioModeChange(int mode, String packageName) throws RemoteException {
            // If the callback is null, the event is dropped instead of throwing inside the binder
            // method.
            if (callback != null) {
                callback.onAudioModeChange(mode, packageName);
            }
        }
    }

    public TranAospAudioManagerExt(Context mContext) {
        this.mContext = mContext;
    }

    public void registerAudioModeChangeListeners(String packageName, ITranAospAudioModeChangeCallbackExt callback) {
        AospAudioModeChangeListenerExt listener = new AospAudioModeChangeListenerExt(callback);
        try {
            // The package context that is created is not kept. NameNotFoundException is caught, so
            // an unknown package name does not stop registration.
            mContext.createPackageContext(packageName, Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
        } catch (PackageManager.NameNotFoundException ignore) {
        }
        AudioModeHelper.getInstance().registerAudioModeChangeListeners(listener, mContext);
    }

    public void unregisterAudioModeChangeListeners(String packageName) {
        try {
            mContext.createPackageContext(packageName, Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
        } catch (PackageManager.NameNotFoundException ignore) {
        }
        // Only the context is passed here, not the listener object created at registration.
        AudioModeHelper.getInstance().unregisterAudioModeChangeListeners(mContext);
    }

}
