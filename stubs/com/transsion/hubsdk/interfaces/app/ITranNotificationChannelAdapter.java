// Stand-in for the vendor system-SDK's adapter contract (com.transsion.hubsdk, not served): the methods that `TranAospNotificationChannel` implements.
package com.transsion.hubsdk.interfaces.app;

import android.app.NotificationChannel;

public interface ITranNotificationChannelAdapter {
    void lockFields(NotificationChannel notificationChannel, int mask);
}
