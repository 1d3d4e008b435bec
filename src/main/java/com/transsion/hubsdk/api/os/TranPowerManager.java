/*
 * Exposes brightness, power-save, sleep, reboot, shutdown and wake-lock controls through an
 * adapter returned by getService. getService tests the version with
 * TranVersion.isIntegratedThubCore and returns a Thub or AOSP implementation, each created once
 * and cached in an instance field. Each public method fixes its own core version constant, so
 * different methods may take different branches on the same device. Some wrappers check their
 * arguments first and throw IllegalArgumentException before any adapter is fetched.
 */
package com.transsion.hubsdk.api.os;

import android.os.IBinder;
import android.text.TextUtils;

import com.transsion.hubsdk.aosp.os.TranAospPowerManager;
import com.transsion.hubsdk.common.exception.TranThubIncompatibleException;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.common.version.TranVersion.Core;
import com.transsion.hubsdk.core.os.TranThubPowerManager;
import com.transsion.hubsdk.interfaces.os.ITranPowerManagerAdapter;

import java.util.List;

public class TranPowerManager {

    private static final String TAG = TranNvramManager.class.getSimpleName();

    /**
     * These are the messages for the IllegalArgumentException thrown when a binder lock or package
     * name is missing. setWakeLockAppMap also uses the package message for an empty name.
     */
    public static final String BINDER_LOCK_ARGUMENT_EXCEPTION = "lock must not be null";
    public static final String PACKAGE_NAME_ARGUMENT_EXCEPTION = "package name should not be null";

    /**
     * These are the values a caller passes as the type argument to getBrightnessConstraint; this
     * class forwards them without a range check.
     */
    public static final int BRIGHTNESS_CONSTRAINT_TYPE_MINIMUM = 0;
    public static final int BRIGHTNESS_CONSTRAINT_TYPE_MAXIMUM = 1;
    public static final int BRIGHTNESS_CONSTRAINT_TYPE_DEFAULT = 2;

    private TranAospPowerManager mAospService;
    private TranThubPowerManager mThubService;
    public ITranPowerManagerAdapter getService(String version) {
        ITranPowerManagerAdapter service;
        if (TranVersion.isIntegratedThubCore(version)) {
            TranSdkLog.i(TAG,"TranThubPowerManager");
            if (mThubService == null) {
                mThubService = new TranThubPowerManager();
            }
            service = mThubService;
        } else {
            TranSdkLog.i(TAG,"TranAospPowerManager");
            if (mAospService == null) {
                mAospService = new TranAospPowerManager();
            }
            service = mAospService;
        }
        return service;
    }

    public float getBrightnessConstraint(int type) {
        return getService(Core.VERSION_33131).getBrightnessConstraint(type);
    }

    public boolean isPowerSaveMode() {
        return getService(Core.VERSION_33131).isPowerSaveMode();
    }

    public boolean setPowerSaveModeEnabled(boolean enabled) {
        return getService(Core.VERSION_33131).setPowerSaveModeEnabled(enabled);
    }

    public void goToSleep(long time) {
        getService(Core.VERSION_33141).goToSleep(time);
    }

    /**
     * reboot and shutdown request a different core version than the power-save and sleep methods,
     * so they may reach a different adapter branch.
     */
    public void reboot(String reason) {
        getService(Core.VERSION_33151).reboot(reason);
    }

    public void shutdown(boolean confirm, String reason, boolean wait) {
        getService(Core.VERSION_33151).shutdown(confirm, reason, wait);
    }

    /**
     * The lock is checked before packageName, so when both are null the lock message is reported.
     * tag is not checked and may be null.
     */
    public void acquireFlipWakeLock(IBinder lock, String tag, String packageName) throws TranThubIncompatibleException {
        if (lock == null) {
            throw new IllegalArgumentException(BINDER_LOCK_ARGUMENT_EXCEPTION);
        } else if (packageName == null) {
            throw new IllegalArgumentException(PACKAGE_NAME_ARGUMENT_EXCEPTION);
        }
        getService(Core.VERSION_33161).acquireFlipWakeLock(lock, tag, packageName);

    }

    /**
     * Applies the same checks as the three-argument overload, then forwards timeout unchanged.
     */
    public void acquireFlipWakeLock(IBinder lock, String tag, String packageName, long timeout) throws TranThubIncompatibleException {
        if (lock == null) {
            throw new IllegalArgumentException(BINDER_LOCK_ARGUMENT_EXCEPTION);
        } else if (packageName == null) {
            throw new IllegalArgumentException(PACKAGE_NAME_ARGUMENT_EXCEPTION);
        }
        getService(Core.VERSION_33161).acquireFlipWakeLock(lock, tag, packageName, timeout);

    }

    /**
     * Only the lock is checked here. A null lock throws before getService runs, so no adapter is
     * created for a rejected call.
     */
    public void releaseFlipWakeLock(IBinder lock) throws TranThubIncompatibleException {
        if (lock == null) {
            throw new IllegalArgumentException(BINDER_LOCK_ARGUMENT_EXCEPTION);
        }
        getService(Core.VERSION_33161).releaseFlipWakeLock(lock);
    }

    public int getMaximumScreenBrightnessSetting() {
        return getService(Core.VERSION_33181).getMaximumScreenBrightnessSetting();
    }

    public int getMinimumScreenBrightnessSetting() {
        return getService(Core.VERSION_33181).getMinimumScreenBrightnessSetting();
    }

    public boolean getScreenOnManagerEnable() {
        return  getService(Core.VERSION_33181).getScreenOnManagerEnable();
    }

    public void setScreenOnManagerEnable(boolean enable) {
        getService(Core.VERSION_33181).setScreenOnManagerEnable(enable);
    }


    public void notifyChangeConnectState(boolean connectState) {
        getService(Core.VERSION_33181).notifyChangeConnectState(connectState);
    }

    public List<String> getUnacquireableWakeLockApp() {
        return getService(Core.VERSION_33181).getUnacquireableWakeLockApp();
    }

    public List<String> getAcquireableWakeLockApp() {
        return getService(Core.VERSION_33181).getAcquireableWakeLockApp();
    }

    /**
     * TextUtils.isEmpty rejects both null and an empty string, so "" throws here, whereas
     * acquireFlipWakeLock rejects only null.
     */
    public void setWakeLockAppMap(String packageName, boolean handle) {
        if (TextUtils.isEmpty(packageName)) {
            throw new IllegalArgumentException(PACKAGE_NAME_ARGUMENT_EXCEPTION);
        }
        getService(Core.VERSION_33181).setWakeLockAppMap(packageName, handle);
    }
}
