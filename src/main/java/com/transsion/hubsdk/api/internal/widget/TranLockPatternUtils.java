/*
 * Exposes lock-screen queries and settings through a lock-pattern adapter chosen by version,
 * including password quality, lockout deadline, power-button locking, secure state and per-user
 * strings. Each public method calls getService with its own fixed version constant and forwards
 * its arguments unchanged. The adapter is therefore picked separately on each call, from that
 * method's constant. The AOSP and Thub adapters are each created on first use and kept in this
 * object's instance fields.
 */
package com.transsion.hubsdk.api.internal.widget;

import android.app.admin.DevicePolicyManager;

import com.transsion.hubsdk.aosp.internal.widget.TranAospLockPatternUtils;
import com.transsion.hubsdk.common.annotation.TranLevel;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.internal.widget.TranThubLockPatternUtils;
import com.transsion.hubsdk.interfaces.internal.widget.ITranTranLockPatternUtilsAdapter;

public class TranLockPatternUtils {
    private static final String TAG = "TranLockPatternUtils";
    public static final int USER_FRP = -9999;

    private TranAospLockPatternUtils mAospService;
    private TranThubLockPatternUtils mThubService;

    public ITranTranLockPatternUtilsAdapter getService(String version) {
        if (TranVersion.isIntegratedThubCore(version)) {
            if (mThubService == null) {
                mThubService = new TranThubLockPatternUtils();
            }
            return mThubService;
        }
        if (mAospService == null) {
            mAospService = new TranAospLockPatternUtils();
        }
        return mAospService;
    }

    @TranLevel(level = 1)
    public int getActivePasswordQuality(int userId) {
        return getService(TranVersion.Core.VERSION_33111).getActivePasswordQuality(userId);
    }

    public DevicePolicyManager getDevicePolicyManager() {
        return getService(TranVersion.Core.VERSION_33181).getDevicePolicyManager();
    }

    public long getLockoutAttemptDeadline(int userId) {
        return getService(TranVersion.Core.VERSION_33171).getLockoutAttemptDeadline(userId);
    }

    public boolean getPowerButtonInstantlyLocks(int userId) {
        return getService(TranVersion.Core.VERSION_33171).getPowerButtonInstantlyLocks(userId);
    }

    public String getString(String key, int userId) {
        return getService(TranVersion.Core.VERSION_33171).getString(key, userId);
    }

    @TranLevel(level = 1)
    public boolean isSecure(int userId) {
        return getService(TranVersion.Core.VERSION_33111).isSecure(userId);
    }

    /**
     * setString and getString pass the same version constant, so they take the same branch of
     * getService and share its cached adapter on this instance.
     */
    public void setString(String key, String value, int userId) {
        getService(TranVersion.Core.VERSION_33171).setString(key, value, userId);
    }
}
