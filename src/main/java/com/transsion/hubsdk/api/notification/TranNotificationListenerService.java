/*
 * Wraps a caller-supplied NotificationListenerService so it can be registered or unregistered as a
 * system service through an adapter chosen by version. getService hands the same wrapped listener
 * to whichever adapter it creates, Thub or AOSP, and caches each one after it is first created.
 * Register and unregister both request the same fixed core version, so they act on one adapter
 * instance.
 */
package com.transsion.hubsdk.api.notification;

import android.content.ComponentName;
import android.content.Context;
import android.service.notification.NotificationListenerService;

import com.transsion.hubsdk.aosp.notification.TranAospNotificationListenerService;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.common.version.TranVersion.Core;
import com.transsion.hubsdk.core.notification.TranThubNotificationListenerService;
import com.transsion.hubsdk.interfaces.notification.ITranNotificationListenerServiceAdapter;

public class TranNotificationListenerService {
    private static final String TAG = TranNotificationListenerService.class.getSimpleName();

    private TranThubNotificationListenerService mThubService;
    private TranAospNotificationListenerService mAospService;

    /**
     * Set once by the constructor and handed to each adapter when that adapter is created; no null
     * check is made here.
     */
    private NotificationListenerService mListenerService;

    public TranNotificationListenerService(NotificationListenerService service) {
        mListenerService = service;
    }

    /**
     * Creates and caches one adapter per branch, each built around mListenerService. The branch
     * follows TranVersion.isIntegratedThubCore for the version passed in, and no log line is
     * written.
     */
    public ITranNotificationListenerServiceAdapter getService(String version) {
        ITranNotificationListenerServiceAdapter service;
        if (TranVersion.isIntegratedThubCore(version)) {
            if (mThubService == null) {
                mThubService = new TranThubNotificationListenerService(mListenerService);
            }
            service = mThubService;
        } else {
            if (mAospService == null) {
                mAospService = new TranAospNotificationListenerService(mListenerService);
            }
            service = mAospService;
        }
        return service;
    }

    /**
     * Context, component and user arguments are forwarded as given, with no validation here.
     */
    public void registerAsSystemService(Context context, ComponentName componentName,
                                        int currentUser) {
        getService(Core.VERSION_33141).registerAsSystemService(context,
                componentName, currentUser);
    }

    public void unregisterAsSystemService() {
        getService(Core.VERSION_33141).unregisterAsSystemService();
    }
}
