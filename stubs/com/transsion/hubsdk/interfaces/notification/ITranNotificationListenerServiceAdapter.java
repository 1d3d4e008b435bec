// Stand-in for the vendor system-SDK's adapter contract (com.transsion.hubsdk, not served): the calls TranNotificationListenerService makes.
package com.transsion.hubsdk.interfaces.notification;

import android.content.ComponentName;
import android.content.Context;

public interface ITranNotificationListenerServiceAdapter {
    void registerAsSystemService(Context context, ComponentName componentName, int currentUser);
    void unregisterAsSystemService();
}
