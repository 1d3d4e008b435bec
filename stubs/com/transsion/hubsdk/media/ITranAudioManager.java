// Stand-in for the vendor "Thub" core's audio service contract (com.transsion.hubsdk.media AIDL, not served): the calls
// TranThubAudioManager makes; the binder comes from TranServiceManager, which refuses here.
package com.transsion.hubsdk.media;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ITranAudioManager extends IInterface {
    String getCurrentAudioFocusPackageName() throws RemoteException;

    void registerAudioModeChangeListeners(String packageName, ITranAudioModeChangeListener listener)
            throws RemoteException;

    void setRingerModeInternal(String callingPackage, int ringerMode) throws RemoteException;

    void unregisterAudioModeChangeListeners(String packageName) throws RemoteException;

    abstract class Stub {
        /**
         * Unlike AIDL-generated code, a binder from another process gives null here, not a proxy.
         */
        public static ITranAudioManager asInterface(IBinder binder) {
            return binder == null ? null : (ITranAudioManager) binder.queryLocalInterface(ITranAudioManager.class.getName());
        }
    }
}
