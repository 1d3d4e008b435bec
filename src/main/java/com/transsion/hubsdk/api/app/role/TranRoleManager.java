/*
 * Forwards role-holder operations to a Thub-core or AOSP adapter that getService picks per call
 * from a version constant and creates once per kind. Results come back in three ways: directly as
 * return values, through a caller's Executor and Consumer, or through an ITranRemoteCallback that
 * addRoleHolderAsUserExt wraps before handing it on.
 */
package com.transsion.hubsdk.api.app.role;

import android.os.Bundle;

import com.transsion.hubsdk.aosp.app.role.TranAospRoleManager;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.app.role.TranThubRoleManager;
import com.transsion.hubsdk.interfaces.app.role.ITranRoleManagerAdapter;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

public class TranRoleManager {

    private static final String TAG = TranRoleManager.class.getSimpleName();
    private TranAospRoleManager mAospService;
    private TranThubRoleManager mThubService;

    public ITranRoleManagerAdapter getService(String targetVersion) {
        if (TranVersion.isIntegratedThubCore(targetVersion)) {
            TranSdkLog.i(TAG, "TranThubRoleManager");
            if (mThubService == null) {
                mThubService = new TranThubRoleManager();
            }
            return mThubService;
        } else {
            TranSdkLog.i(TAG, "TranAospRoleManager");
            if (mAospService == null) {
                mAospService = new TranAospRoleManager();
            }
            return mAospService;
        }
    }

    /**
     * Delivers a result Bundle to the caller's callback and does nothing when the callback is
     * null, so callers of addRoleHolderAsUserExt may pass null.
     */
    private static void notifyCallback(TranRoleManager.ITranRemoteCallback callback, Bundle result) {
        if (callback != null) {
            callback.onResult(result);
        }
    }

    public void addRoleHolderAsUser(String roleName, String packageName, int flags, int userId) {
        this.getService(TranVersion.Core.VERSION_33111).addRoleHolderAsUser(roleName, packageName, flags, userId);
    }

    public void addRoleHolderAsUserExt(String roleName, String packageName, int flags, int userId, TranRoleManager.ITranRemoteCallback callback) {
        // The adapter receives a lambda rather than the caller's callback. When the adapter
        // invokes it with a Bundle, notifyCallback checks for null before forwarding.
        this.getService(TranVersion.Core.VERSION_33181).addRoleHolderAsUserExt(roleName, packageName, flags, userId,
                result -> notifyCallback(callback, result));
    }

    public boolean addRoleHolderFromController(String roleName, String packageName) {
        return this.getService(TranVersion.Core.VERSION_33151).addRoleHolderFromController(roleName, packageName);
    }

    public List<String> getRoleHolders(String roleName) {
        return this.getService(TranVersion.Core.VERSION_33181).getRoleHolders(roleName);
    }

    /**
     * Returns nothing itself, so any answer must arrive through the executor and consumer, which
     * are passed to the adapter unchanged.
     */
    public void isApplicationVisibleForRole(String roleName, String packageName, Executor executor, Consumer<Boolean> result) {
        this.getService(TranVersion.Core.VERSION_33181).isApplicationVisibleForRole(roleName, packageName, executor, result);
    }

    public boolean removeRoleHolderFromController(String roleName, String packageName) {
        return this.getService(TranVersion.Core.VERSION_33151).removeRoleHolderFromController(roleName, packageName);
    }

    /**
     * Callback type for addRoleHolderAsUserExt; onResult receives the Bundle passed through
     * notifyCallback.
     */
    public interface ITranRemoteCallback {
        void onResult(Bundle result);
    }
}
