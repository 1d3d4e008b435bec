// Stand-in for the vendor "Thub" core's alarm service contract (com.transsion.hubsdk.app AIDL, not served): the call
// TranThubAlarmManager makes; the binder comes from TranServiceManager, which refuses here.
package com.transsion.hubsdk.app;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ITranAlarmManager extends IInterface {
    void cancelPoweroffAlarm(String alarmType) throws RemoteException;

    abstract class Stub {
        public static ITranAlarmManager asInterface(IBinder binder) {
            // Remote binder gives null here; AIDL-generated asInterface returns a proxy.
            return binder == null ? null : (ITranAlarmManager) binder.queryLocalInterface(ITranAlarmManager.class.getName());
        }
    }
}
