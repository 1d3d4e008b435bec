// Stand-in for the vendor system-SDK's Thub back-end (com.transsion.hubsdk, a vendor system service, not served):
// no Thub core exists here (TranVersion says so), so the facade never picks it; each call refuses.
package com.transsion.hubsdk.core.notification;

import android.content.ComponentName;
import android.content.Context;

import android.service.notification.NotificationListenerService;
import com.transsion.hubsdk.interfaces.notification.ITranNotificationListenerServiceAdapter;

public class TranThubNotificationListenerService implements ITranNotificationListenerServiceAdapter {
    public TranThubNotificationListenerService(NotificationListenerService service) {
    }

    @Override
    public void registerAsSystemService(Context context, ComponentName componentName, int currentUser) {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public void unregisterAsSystemService() {
        throw new UnsupportedOperationException("no Thub core");
    }
}
