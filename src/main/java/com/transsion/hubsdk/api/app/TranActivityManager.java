/*
 * Exposes activity-manager operations (task queries, package cleanup and protection lists,
 * lock-task state and observer registration) through one facade that forwards each call to an
 * adapter. Each forwarding method hands its own fixed version constant to getService. getService
 * returns a cached Thub-core adapter when TranVersion.isIntegratedThubCore accepts that version,
 * and a cached AOSP adapter otherwise, creating each on first use. Several methods validate
 * arguments before any adapter is looked up, so bad input fails without touching a backend.
 */
package com.transsion.hubsdk.api.app;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.IBinder;

import androidx.annotation.NonNull;

import com.transsion.hubsdk.aosp.app.TranAospActivityManager;
import com.transsion.hubsdk.aosp.app.TranAospActivityManagerExt;
import com.transsion.hubsdk.common.annotation.TranLevel;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.app.TranThubActivityManager;
import com.transsion.hubsdk.interfaces.app.ITranActivityManagerAdapter;

import java.util.List;
import java.util.Objects;

public class TranActivityManager {
    private static final String TAG = TranActivityManager.class.getSimpleName();

    public static final String PACKAGE_NAME_ARGUMENT_EXCEPTION = "package name should not be null";
    /**
     * Shared message for the IllegalArgumentException thrown by the task-info methods that reject
     * a null RunningTaskInfo.
     */
    private static final String EXCEPTION_TEXT = "taskInfo cannot be null";

    /**
     * Both adapter fields stay null until the first call whose version selects that branch; after
     * that the same object is reused.
     */
    private TranAospActivityManager mAospService;
    private TranThubActivityManager mThubService;

    public TranActivityManager(){
    }

    /**
     * Picks the backend from the version string alone: Thub-core when
     * TranVersion.isIntegratedThubCore(version) is true, AOSP otherwise. The choice is logged on
     * every call. Because each method passes its own constant, methods on one instance can route
     * to different backends, which leaves both fields set.
     */
    public ITranActivityManagerAdapter getService(String version) {
        if (TranVersion.isIntegratedThubCore(version)) {
            TranSdkLog.i(TAG, "TranThubActivityManager");
            if (mThubService == null) {
                mThubService = new TranThubActivityManager();
            }
            return mThubService;
        } else {
            TranSdkLog.i(TAG, "TranAospActivityManager");
            if (mAospService == null) {
                mAospService = new TranAospActivityManager();
            }
            return mAospService;
        }
    }

    public void backgroundAllowlistUid(int uid){
        getService(TranVersion.Core.VERSION_33181).backgroundAllowlistUid(uid);
    }

    public boolean clearApplicationUserData(@NonNull String packageName,
                                            TranAospActivityManagerExt.ITranPackageDataObserverExtInner observer){
        return getService(TranVersion.Core.VERSION_33181).clearApplicationUserData(packageName,observer);
    }

    /**
     * flags and pkgList are forwarded unchanged, so how an empty list is treated is up to the
     * selected adapter.
     */
    public void doClean(int flags, List<String> pkgList) {
        getService(TranVersion.Core.VERSION_33171).doClean(flags,pkgList);
    }

    @TranLevel(level=2)
    public void forceStopPackage(String packageName){
        getService(TranVersion.Core.VERSION_33111).forceStopPackage(packageName);
    }

    public List<String> getCleanProtectList(){
        return getService(TranVersion.Core.VERSION_33181).getCleanProtectList();
    }

    /**
     * A null taskInfo throws IllegalArgumentException with EXCEPTION_TEXT before getService runs,
     * so a failed call neither creates nor logs an adapter.
     */
    public Configuration getConfigurationExt(ActivityManager.RunningTaskInfo taskInfo){
        if (taskInfo == null){
            throw new IllegalArgumentException(EXCEPTION_TEXT);
        }
        return getService(TranVersion.Core.VERSION_33131).getConfigurationExt(taskInfo);
    }

    @TranLevel(level=1)
    public int getCurrentUser(){
        return getService(TranVersion.Core.VERSION_33111).getCurrentUser();
    }

    /**
     * Uses the same null guard as getConfigurationExt, but routes with a different version
     * constant.
     */
    public int getDisplayId(ActivityManager.RunningTaskInfo taskInfo){
        if (taskInfo == null){
            throw new IllegalArgumentException(EXCEPTION_TEXT);
        }
        return getService(TranVersion.Core.VERSION_33141).getDisplayId(taskInfo);
    }

    public String getLaunchedFromPackage(IBinder iBinder){
        return getService(TranVersion.Core.VERSION_33171).getLaunchedFromPackage(iBinder);
    }

    public int getLaunchedFromUid(IBinder iBinder){
        return getService(TranVersion.Core.VERSION_33171).getLaunchedFromUid(iBinder);
    }

    public int getLockTaskModeState(){
        return getService(TranVersion.Core.VERSION_33181).getLockTaskModeState();
    }

    public ComponentName getRealActivity(ActivityManager.RunningTaskInfo taskInfo){
        if (taskInfo == null){
            throw new IllegalArgumentException(EXCEPTION_TEXT);
        }
        return getService(TranVersion.Core.VERSION_33141).getRealActivity(taskInfo);
    }

    @TranLevel(level=1)
    public ActivityInfo getTopActivityInfo(){
        return getService(TranVersion.Core.VERSION_33111).getTopActivityInfo();
    }

    public int getTopActivityType(ActivityManager.RunningTaskInfo taskInfo){
        return getService(TranVersion.Core.VERSION_33141).getTopActivityType(taskInfo);
    }

    /**
     * The guard must stay ahead of getService so that a null task fails before any backend is
     * selected.
     */
    public int getUserId(ActivityManager.RunningTaskInfo taskInfo){
        if (taskInfo == null){
            throw new IllegalArgumentException(EXCEPTION_TEXT);
        }
        return getService(TranVersion.Core.VERSION_33161).getUserId(taskInfo);
    }

    public int getWindowingMode(ActivityManager.RunningTaskInfo taskInfo){
        if (taskInfo == null){
            throw new IllegalArgumentException(EXCEPTION_TEXT);
        }
        return getService(TranVersion.Core.VERSION_33131).getWindowingMode(taskInfo);
    }

    public void hookDisturbStatus(int status){
        getService(TranVersion.Core.VERSION_33171).hookDisturbStatus(status);
    }

    public boolean inMultiWindowMode(int taskId){
        return getService(TranVersion.Core.VERSION_33101).inMultiWindowMode(taskId);
    }

    @TranLevel(level=1)
    public boolean isInLockTaskMode(){
        return getService(TranVersion.Core.VERSION_33111).isInLockTaskMode();
    }

    public boolean isLowRamDeviceStatic(){
        return getService(TranVersion.Core.VERSION_33161).isLowRamDeviceStatic();
    }

    public boolean isRequestChangeParams(String packageName, String reason){
        return getService(TranVersion.Core.VERSION_33141).isRequestChangeParams(packageName,reason);
    }

    public boolean isVisible(ActivityManager.RunningTaskInfo taskInfo){
        if (taskInfo == null){
            throw new IllegalArgumentException(EXCEPTION_TEXT);
        }
        return getService(TranVersion.Core.VERSION_33141).isVisible(taskInfo);
    }

    /**
     * Objects.requireNonNull throws NullPointerException with this message for a null observer,
     * ahead of adapter selection.
     */
    public void registerProcessObserver(@NonNull ITranProcessObserverInner observer){
        Objects.requireNonNull(observer, "registerProcessObserver() parameter observer must not be null");
        getService(TranVersion.Core.VERSION_33161).registerProcessObserver(observer);
    }

    public void registerTaskStackListener(TranTaskStackListener taskStackListener){
        getService(TranVersion.Core.VERSION_33141).registerTaskStackListener(taskStackListener);
    }

    /**
     * A null observer or a null name throws NullPointerException before routing, so both arguments
     * must be non-null.
     */
    public void registerUserSwitchObserver(TranUserSwitchObserver observer, String name){
        if (observer == null || name == null){
            throw new NullPointerException("Observer name cannot be null");
        }
        getService(TranVersion.Core.VERSION_33141).registerUserSwitchObserver(observer,name);
    }

    public boolean setCleanProtect(String pkgName, boolean isDefault){
        return getService(TranVersion.Core.VERSION_33181).setCleanProtect(pkgName,isDefault);
    }

    public void setCurrentActivityKeepAwake(){
        getService(TranVersion.Core.VERSION_33141).setCurrentActivityKeepAwake();
    }

    public boolean setETControl(String packageName, boolean isAwaken){
        return getService(TranVersion.Core.VERSION_33141).setETControl(packageName,isAwaken);
    }

    /**
     * Callback contract that a caller implements and passes to registerProcessObserver and
     * unRegisterProcessObserver. Each callback receives the pid and uid of the affected process.
     */
    public interface ITranProcessObserverInner {
        void onProcessDied(int pid, int uid);

        void onForegroundActivitiesChanged(int pid, int uid,
                                           boolean foregroundActivities);

        void onForegroundServicesChanged(int pid, int uid, int type);
    }

    /**
     * packageName, timeout, typeFreezeStatus and reason are forwarded as given, with no range or
     * null checks at this layer.
     */
    @TranLevel(level=2)
    public void startTNE(String packageName, long timeout, int typeFreezeStatus, String reason){
        getService(TranVersion.Core.VERSION_33101).startTNE(packageName,timeout,typeFreezeStatus,reason);
    }

    public boolean startUserInBackground(int uid){
        return getService(TranVersion.Core.VERSION_33161).startUserInBackground(uid);
    }

    public void toggleFreeformWindowingMode(int taskId){
        getService(TranVersion.Core.VERSION_33141).toggleFreeformWindowingMode(taskId);
    }

    /**
     * Uses the same version constant as registerProcessObserver, so an unregister reaches the same
     * backend that received the registration. The same observer object has to be passed for the
     * adapter to match it.
     */
    public void unRegisterProcessObserver(@NonNull ITranProcessObserverInner observer){
        Objects.requireNonNull(observer, "unRegisterProcessObserver() parameter observer must not be null");
        getService(TranVersion.Core.VERSION_33161).unRegisterProcessObserver(observer);
    }

    public void unregisterTaskStackListener(TranTaskStackListener taskStackListener){
        getService(TranVersion.Core.VERSION_33181).unregisterTaskStackListener(taskStackListener);
    }

}
