// Stand-in for the vendor system-SDK's AOSP back-end (com.transsion.hubsdk, not served): a notification listener registered as a system service through NotificationListenerService's hidden calls.
package com.transsion.hubsdk.aosp.notification;

import android.content.ComponentName;
import android.content.Context;
import android.os.RemoteException;
import android.service.notification.NotificationListenerService;
import com.transsion.hubsdk.common.util.TranSdkLog;

import com.transsion.hubsdk.interfaces.notification.ITranNotificationListenerServiceAdapter;

public class TranAospNotificationListenerService implements ITranNotificationListenerServiceAdapter {
    private static final String TAG = "TranAospNotificationListenerService";
    private final NotificationListenerService service;

    public TranAospNotificationListenerService(NotificationListenerService service) {
        this.service = service;
    }

    @Override
    public void registerAsSystemService(Context context, ComponentName componentName, int currentUser) {
        try {
            service.registerAsSystemService(context, componentName, currentUser);
        } catch (RemoteException e) {
            TranSdkLog.e(TAG, "registerAsSystemService fail " + e);
        }
    }

    @Override
    public void unregisterAsSystemService() {
        try {
            service.unregisterAsSystemService();
        } catch (RemoteException e) {
            TranSdkLog.e(TAG, "unregisterAsSystemService fail " + e);
        }
    }
}
