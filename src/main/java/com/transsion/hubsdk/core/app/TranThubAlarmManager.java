/*
 * Forwards power-off alarm cancellation to a remote alarm service through a Binder proxy that is
 * looked up once at construction.
 */
package com.transsion.hubsdk.core.app;

import android.os.RemoteException;
import android.util.Log;

import com.transsion.hubsdk.TranServiceManager;
import com.transsion.hubsdk.app.ITranAlarmManager;
import com.transsion.hubsdk.interfaces.app.ITranAlarmManagerAdapter;

public class TranThubAlarmManager implements ITranAlarmManagerAdapter {
    private static final String TAG = TranThubAlarmManager.class.getSimpleName();
    private ITranAlarmManager mService;

    public TranThubAlarmManager() {
        // The proxy is resolved only here and reused for every later call.
        this.mService = ITranAlarmManager.Stub.asInterface(
                TranServiceManager.getServiceIBinder("alarm"));
    }

    @Override
    public void cancelPoweroffAlarm(String alarmType) {
        // A RemoteException is logged and swallowed, so the caller gets no sign that cancellation
        // failed.
        try {
            mService.cancelPoweroffAlarm(alarmType);
        } catch (RemoteException e) {
            Log.e(TAG, "cancelPoweroffAlarm fail " + e);
        }
    }
}
