// Stand-in for the vendor "Thub" core's trace service contract (com.transsion.hubsdk.os AIDL, not served): the calls
// TranThubTraceManager makes; the binder comes from TranServiceManager, which refuses here.
package com.transsion.hubsdk.os;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ITranTrace extends IInterface {
    void traceBegin(long traceTag, String msg) throws RemoteException;

    void traceEnd(long traceTag) throws RemoteException;

    abstract class Stub {
        /**
         * Remote binders give null here; generated AIDL code returns a proxy.
         */
        public static ITranTrace asInterface(IBinder binder) {
            return binder == null ? null : (ITranTrace) binder.queryLocalInterface(ITranTrace.class.getName());
        }
    }
}
