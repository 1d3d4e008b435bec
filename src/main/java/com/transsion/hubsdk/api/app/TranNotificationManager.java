/*
 * Exposes notification and Do Not Disturb operations by forwarding each call to one of two backend
 * adapters. Every instance method asks getService for an adapter and passes it a fixed version
 * constant. getService hands that constant to TranVersion.isIntegratedThubCore and returns the
 * Thub-core adapter when it reports true, otherwise the AOSP adapter. Each adapter is created on
 * first request and kept in its field, so later calls reuse it.
 */
package com.transsion.hubsdk.api.app;

import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.content.ComponentName;
import android.content.Context;
import android.net.Uri;
import android.service.notification.Condition;

import com.transsion.hubsdk.aosp.app.TranAospNotificationManager;
import com.transsion.hubsdk.aosp.notification.TranAospZenModeConfigExt;
import com.transsion.hubsdk.api.content.pm.TranParceledListSlice;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.app.TranThubNotificationManager;
import com.transsion.hubsdk.interfaces.app.ITranNotificationManagerAdapter;

public class TranNotificationManager {

    /**
     * Log tag, the plain class name; getService writes it with the chosen branch on every call.
     */
    private static final String TAG = TranNotificationManager.class.getSimpleName();
    /**
     * Both backend fields start null and are filled lazily by getService. Neither is ever cleared,
     * so an instance keeps at most one adapter of each kind.
     */
    private TranAospNotificationManager mAospService;
    private TranThubNotificationManager mThubService;

    /**
     * Returns the adapter for the given version and logs which branch was taken, on every call.
     * The methods in this class pass constants from TranVersion.Core, and the choice is made
     * afresh per call, so different methods of one instance may end up on different backends.
     */
    public ITranNotificationManagerAdapter getService(String targetVersion) {
        if (TranVersion.isIntegratedThubCore(targetVersion)) {
            TranSdkLog.i(TAG, "TranThubNotificationManager");
            if (mThubService == null) {
                mThubService = new TranThubNotificationManager();
            }
            return mThubService;
        } else {
            TranSdkLog.i(TAG, "TranAospNotificationManager");
            if (mAospService == null) {
                mAospService = new TranAospNotificationManager();
            }
            return mAospService;
        }
    }

    /**
     * Static and independent of getService: it always delegates to TranAospZenModeConfigExt
     * whatever version is in use, so it needs no instance.
     */
    public static Condition toTimeCondition(Context context, int duration, int userId) {
        return TranAospZenModeConfigExt.toTimeCondition(context, duration, userId);
    }

    public boolean areNotificationsEnabledForPackage(String pkg, int uid) {
        return this.getService(TranVersion.Core.VERSION_33181).areNotificationsEnabledForPackage(pkg, uid);
    }

    public boolean canShowBadge(String pkg, int uid) {
        return this.getService(TranVersion.Core.VERSION_33181).canShowBadge(pkg, uid);
    }

    public NotificationChannel getNotificationChannelForPackage(String pkg, int uid, String channelId, String conversationId, boolean includeDeleted) {
        return this.getService(TranVersion.Core.VERSION_33181).getNotificationChannelForPackage(pkg, uid, channelId, conversationId, includeDeleted);
    }

    public TranParceledListSlice<NotificationChannelGroup> getNotificationChannelGroupsForPackage(String pkg, int uid, boolean includeDeleted) {
        return this.getService(TranVersion.Core.VERSION_33181).getNotificationChannelGroupsForPackage(pkg, uid, includeDeleted);
    }

    public TranParceledListSlice getNotificationChannels(String callingPkg, String targetPkg, int userId) {
        return this.getService(TranVersion.Core.VERSION_33181).getNotificationChannels(callingPkg, targetPkg, userId);
    }

    public int getNumNotificationChannelsForPackage(String pkg, int uid, boolean includeDeleted) {
        return this.getService(TranVersion.Core.VERSION_33181).getNumNotificationChannelsForPackage(pkg, uid, includeDeleted);
    }

    /**
     * Zen mode calls use VERSION_33131 rather than the VERSION_33181 used by the channel and badge
     * methods. So getZenMode can reach the AOSP adapter while areNotificationsEnabledForPackage on
     * the same object reaches the Thub one.
     */
    public int getZenMode() {
        return this.getService(TranVersion.Core.VERSION_33131).getZenMode();
    }

    public boolean isImportanceLocked(String pkg, int uid) {
        return this.getService(TranVersion.Core.VERSION_33181).isImportanceLocked(pkg, uid);
    }

    public boolean onlyHasDefaultChannel(String pkg, int uid) {
        return this.getService(TranVersion.Core.VERSION_33181).onlyHasDefaultChannel(pkg, uid);
    }

    public void setNotificationListenerAccessGranted(ComponentName listener, boolean granted) {
        this.getService(TranVersion.Core.VERSION_33161).setNotificationListenerAccessGranted(listener, granted);
    }

    public void setNotificationsEnabledForPackage(String pkg, int uid, boolean enabled) {
        this.getService(TranVersion.Core.VERSION_33181).setNotificationsEnabledForPackage(pkg, uid, enabled);
    }

    public void setShowBadge(String pkg, int uid, boolean showBadge) {
        this.getService(TranVersion.Core.VERSION_33181).setShowBadge(pkg, uid, showBadge);
    }

    public void setZenMode(int mode, Uri conditionId, String reason) {
        this.getService(TranVersion.Core.VERSION_33131).setZenMode(mode, conditionId, reason);
    }

    public void updateNotificationChannelForPackage(String pkg, int uid, NotificationChannel channel) {
        this.getService(TranVersion.Core.VERSION_33161).updateNotificationChannelForPackage(pkg, uid, channel);
    }
}
