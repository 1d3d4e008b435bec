// Stand-in for the vendor "Thub" core's app-management service contract (com.transsion.hubsdk.appm AIDL, not served):
// the calls TranThubAppmServiceManager makes; the binder comes from TranServiceManager, which refuses here.
package com.transsion.hubsdk.appm;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ITranAppmManager extends IInterface {
    void notifyClient(String observer, String message) throws RemoteException;

    String getPolicyVersion(String observer) throws RemoteException;

    void sendEvent(String event, String bundleArgument) throws RemoteException;

    abstract class Stub {
        public static ITranAppmManager asInterface(IBinder binder) {
            // A remote binder gives null here; AIDL-generated asInterface wraps it in a proxy.
            return binder == null ? null : (ITranAppmManager) binder.queryLocalInterface(ITranAppmManager.class.getName());
        }
    }
}
