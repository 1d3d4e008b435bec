// Stand-in for the vendor "Thub" core's audio-mode callback contract (com.transsion.hubsdk.media AIDL, not served):
// the event TranThubAudioManager's listener receives.
package com.transsion.hubsdk.media;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ITranAudioModeChangeListener extends IInterface {
    void onAudioModeChange(int audioMode, String packageName) throws RemoteException;

    /**
     * Unlike AIDL stubs, there is no onTransact: transactions never reach onAudioModeChange.
     */
    abstract class Stub extends Binder implements ITranAudioModeChangeListener {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
