// Stand-in for the vendor "Thub" core's resource-monitor callback contract (com.transsion.hubsdk.resmonitor AIDL, not
// served): the event TranThubResMonitorCallbackWrapper receives.
package com.transsion.hubsdk.resmonitor;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ITranResMonitorCallback extends IInterface {
    void onEvent(int type, String message) throws RemoteException;

    /**
     * Unlike AIDL stubs, there is no onTransact: transactions never reach onEvent.
     */
    abstract class Stub extends Binder implements ITranResMonitorCallback {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
