// Stand-in for the vendor OS's audio-mode callback contract (com.transsion.os.audio AIDL, vendor framework, not served):
// the event TranAospAudioManagerExt's listener receives.
package com.transsion.os.audio;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IAudioModeChangeListener extends IInterface {
    void onAudioModeChange(int mode, String packageName) throws RemoteException;

    /**
     * Unlike AIDL stubs, there is no onTransact: transactions never reach onAudioModeChange.
     */
    abstract class Stub extends Binder implements IAudioModeChangeListener {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
