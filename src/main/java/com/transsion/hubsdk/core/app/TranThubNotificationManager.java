/*
 * Forwards notification queries and settings to the system notification service through an
 * ITranNotificationManager binder proxy obtained once per instance. Each method makes a single
 * remote call and catches only RemoteException, which it logs. Getters then return a fixed
 * fallback (false, 0, null or an empty list) and setters return silently, so callers cannot tell a
 * failed call from a real negative answer. List results are copied into the API-level
 * TranParceledListSlice type before being returned.
 */
package com.transsion.hubsdk.core.app;

import android.app.NotificationChannel;
import android.content.ComponentName;
import android.content.Context;
import android.net.Uri;
import android.os.RemoteException;
import android.util.Log;

import com.transsion.hubsdk.TranServiceManager;
import com.transsion.hubsdk.api.content.pm.TranParceledListSlice;
import com.transsion.hubsdk.app.ITranNotificationManager;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.interfaces.app.ITranNotificationManagerAdapter;

public class TranThubNotificationManager implements ITranNotificationManagerAdapter {
    private static final String TAG = "TranThubNotificationManager";
    /**
     * Resolved when the object is constructed, so every method in this class shares the same proxy
     * for the object's lifetime.
     */
    private ITranNotificationManager mService = ITranNotificationManager.Stub.asInterface(
            TranServiceManager.getServiceIBinder(Context.NOTIFICATION_SERVICE));

    @Override
    public boolean areNotificationsEnabledForPackage(String pkg, int uid) {
        try {
            // Any exception other than RemoteException is not caught and reaches the caller.
            return mService.areNotificationsEnabledForPackage(pkg, uid);
        } catch (RemoteException re) {
            Log.e(TAG, "areNotificationsEnabledForPackage e:", re);
        }
        // Reached only after a RemoteException; reports notifications as disabled.
        return false;
    }

    @Override
    public boolean canShowBadge(String pkg, int uid) {
        try {
            return mService.canShowBadge(pkg, uid);
        } catch (RemoteException re) {
            Log.e(TAG, "canShowBadge e:", re);
        }
        return false;
    }

    @Override
    public NotificationChannel getNotificationChannelForPackage(String pkg, int uid,
                                                                String channelId, String conversationId, boolean includeDeleted) {
        try {
            return mService.getNotificationChannelForPackage(pkg, uid, channelId, conversationId, includeDeleted);
        } catch (RemoteException e) {
            TranSdkLog.w(TAG, "getNotificationChannelForPackage e = " + e.getMessage());
        }
        // Null is returned when the remote call throws.
        return null;
    }

    @Override
    public TranParceledListSlice getNotificationChannelGroupsForPackage(String pkg, int uid, boolean includeDeleted) {
        try {
            com.transsion.hubsdk.content.pm.TranParceledListSlice parceledListSlice = mService.getNotificationChannelGroupsForPackage(pkg, uid, includeDeleted);
            // Rebuilds the result as the API package's TranParceledListSlice from the service
            // slice's list, so callers never see the binder-side type.
            return new TranParceledListSlice(parceledListSlice.getList());
        } catch (RemoteException re) {
            Log.e(TAG, "getNotificationChannelGroupsForPackage e:", re);
        }
        // Unlike getNotificationChannels, a failure here yields null rather than an empty list, so
        // callers must null-check.
        return null;
    }

    @Override
    public TranParceledListSlice getNotificationChannels(String pkg, String opPkg, int uid) {
        try {
            com.transsion.hubsdk.content.pm.TranParceledListSlice parceledListSlice = mService.getNotificationChannels(pkg, opPkg, uid);
            return new TranParceledListSlice(parceledListSlice.getList());
        } catch (RemoteException e) {
            TranSdkLog.w(TAG, "getNotificationChannels e = " + e.getMessage());
        }
        // Failure yields an empty slice rather than null.
        return TranParceledListSlice.emptyList();
    }

    @Override
    public int getNumNotificationChannelsForPackage(String pkg, int uid, boolean includeDeleted) {
        try {
            return mService.getNumNotificationChannelsForPackage(pkg, uid, includeDeleted);
        } catch (RemoteException re) {
            Log.e(TAG, "getNumNotificationChannelsForPackage e:", re);
        }
        // A failed call reads as zero channels.
        return 0;
    }

    @Override
    public int getZenMode() {
        try {
            return mService.getZenMode();
        } catch (RemoteException e) {
            Log.w(TAG, "getZenMode: e = " + e.getMessage());
        }
        // Zero is also what a failed call returns, so a failure cannot be told apart from a real
        // mode of zero.
        return 0;
    }

    @Override
    public boolean isImportanceLocked(String pkg, int uid) {
        try {
            return mService.isImportanceLocked(pkg, uid);
        } catch (RemoteException re) {
            Log.e(TAG, "isImportanceLocked e:", re);
        }
        return false;
    }

    @Override
    public boolean onlyHasDefaultChannel(String pkg, int uid) {
        try {
            return mService.onlyHasDefaultChannel(pkg, uid);
        } catch (RemoteException e) {
            TranSdkLog.w(TAG, "onlyHasDefaultChannel e = " + e.getMessage());
        }
        return false;
    }

    @Override
    public void setNotificationListenerAccessGranted(ComponentName listener, boolean granted) {
        try {
            // The third argument is always passed as true; the interface gives callers no way to
            // change it.
            mService.setNotificationListenerAccessGranted(listener, granted, true);
        } catch (RemoteException re) {
            Log.e(TAG, "setNotificationListenerAccessGranted e:", re);
        }
    }

    @Override
    public void setNotificationsEnabledForPackage(String pkg, int uid, boolean enabled) {
        try {
            // Setter failures are only logged; the caller gets no signal that the change did not
            // apply.
            mService.setNotificationsEnabledForPackage(pkg, uid, enabled);
        } catch (RemoteException e) {
            TranSdkLog.w(TAG, "setNotificationsEnabledForPackage e = " + e.getMessage());
        }
    }

    @Override
    public void setShowBadge(String pkg, int uid, boolean showBadge) {
        try {
            mService.setShowBadge(pkg, uid, showBadge);
        } catch (RemoteException e) {
            TranSdkLog.w(TAG, "setShowBadge e = " + e.getMessage());
        }
    }

    @Override
    public void setZenMode(int mode, Uri conditionId, String reason) {
        try {
            mService.setZenMode(mode, conditionId, reason);
        } catch (RemoteException e) {
            Log.w(TAG, "setZenMode: e = " + e.getMessage());
        }
    }

    @Override
    public void updateNotificationChannelForPackage(String pkg, int uid,
                                                    NotificationChannel channel) {
        try {
            mService.updateNotificationChannelForPackage(pkg, uid, channel);
        } catch (RemoteException re) {
            Log.e(TAG, "updateNotificationChannelForPackage e:", re);
        }
    }
}
