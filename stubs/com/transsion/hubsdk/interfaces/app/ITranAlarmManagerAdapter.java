// Stand-in for the vendor system-SDK's adapter contract (com.transsion.hubsdk, not served): the call TranThubAlarmManager implements.
package com.transsion.hubsdk.interfaces.app;

public interface ITranAlarmManagerAdapter {
    void cancelPoweroffAlarm(String alarmType);
}
