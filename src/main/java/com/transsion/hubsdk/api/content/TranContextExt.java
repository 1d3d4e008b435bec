/*
 * Exposes per-user Context operations and forwards each to an ITranContextAdapter: building a
 * package context, starting activities, binding services, registering receivers, sending
 * broadcasts and reading the display id. Each public method passes its own fixed version constant
 * to getService. getService asks TranVersion.isIntegratedThubCore about that constant and returns
 * either a TranThubContext or a TranAospContext. Both adapters are created on first need and then
 * kept in instance fields, so one instance builds at most one of each.
 */
package com.transsion.hubsdk.api.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.UserHandle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresPermission;

import com.transsion.hubsdk.aosp.content.TranAospContext;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.content.TranThubContext;
import com.transsion.hubsdk.interfaces.content.ITranContextAdapter;

import java.util.Objects;

public class TranContextExt {
    private static final String TAG = "TranPackageManager";

    /**
     * Adapter returned when the version check passes; stays null until the first such call and is
     * reused after that.
     */
    private ITranContextAdapter mThubService;
    /**
     * Adapter returned when the version check fails; it is likewise built once, on first need.
     */
    private ITranContextAdapter mAospService;

    public Context createPackageContextAsUser(Context context, @NonNull String packageName,
                                              int flags, @NonNull UserHandle user)
            throws PackageManager.NameNotFoundException {
        // A null package name fails at once with a NullPointerException carrying this message,
        // before any adapter is chosen or created.
        Objects.requireNonNull(packageName, "package name should not be null");
        // Accepted flags run from 0 to Integer.MAX_VALUE - 1. For example, -1 or Integer.MAX_VALUE
        // throws IllegalArgumentException. The user handle is not checked here.
        if (flags < 0 || flags >= Integer.MAX_VALUE) {
            throw new IllegalArgumentException("input flag wrong");
        }
        return getService(TranVersion.Core.VERSION_33161).createPackageContextAsUser(
                context, packageName, flags, user
        );
    }

    /**
     * Returns the backend for a version string. Because each method passes its own constant,
     * methods of this class may reach different backends.
     */
    public ITranContextAdapter getService(String version) {
        ITranContextAdapter iService;
        if (TranVersion.isIntegratedThubCore(version)) {
            if (mThubService == null) {
                mThubService = new TranThubContext();
            }
            iService = mThubService;
        } else {
            if (mAospService == null) {
                mAospService = new TranAospContext();
            }
            iService = mAospService;
        }
        return iService;
    }

    public void startActivityAsUser(Context context, @NonNull @RequiresPermission Intent intent, @NonNull UserHandle user) {
        getService(TranVersion.Core.VERSION_33131).startActivityAsUser(
                context, intent, user
        );
    }

    /**
     * Resolves its backend with a different version constant from the three-argument overload, so
     * the two overloads can land on different adapters.
     */
    public void startActivityAsUser(Context context, @NonNull @RequiresPermission Intent intent, @Nullable Bundle options, @NonNull UserHandle userId) {
        getService(TranVersion.Core.VERSION_33141).startActivityAsUser(
                context, intent, options, userId
        );
    }

    public boolean bindServiceAsUser(Context context, @NonNull Intent service, @NonNull ServiceConnection conn,
            int flags, @NonNull UserHandle user
    ) {
     return getService(TranVersion.Core.VERSION_33171).bindServiceAsUser(
                context, service, conn, flags, user
        );
    }


    public int getDisplayId(Context context) {
        return getService(TranVersion.Core.VERSION_33151).getDisplayId(context);
    }

    /**
     * Returns whatever Intent the adapter returns. The permission and the handler may be passed as
     * null.
     */
    public Intent registerReceiverAsUser(Context context, BroadcastReceiver receiver, UserHandle user, IntentFilter filter, @Nullable String broadcastPermission, @Nullable Handler scheduler) {
        return getService(TranVersion.Core.VERSION_33141).registerReceiverAsUser(
                context, receiver, user, filter, broadcastPermission, scheduler
        );
    }

    public void sendBroadcastAsUser(Context context, Intent intent, UserHandle user) {
        getService(TranVersion.Core.VERSION_33171).sendBroadcastAsUser(
                context, intent, user
        );
    }
}
