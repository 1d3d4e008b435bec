// Stand-in for the vendor system-SDK's AOSP back-end (com.transsion.hubsdk, not served): lock settings through com.android.internal.widget.LockPatternUtils (its private getString/setString by reflection).
package com.transsion.hubsdk.aosp.internal.widget;

import android.app.admin.DevicePolicyManager;
import com.android.internal.widget.LockPatternUtils;
import com.transsion.hubsdk.TranHubSdkManager;
import com.transsion.hubsdk.common.reflect.TranDoorMan;
import java.lang.reflect.Method;

import com.transsion.hubsdk.interfaces.internal.widget.ITranTranLockPatternUtilsAdapter;

public class TranAospLockPatternUtils implements ITranTranLockPatternUtilsAdapter {
    private final LockPatternUtils utils = new LockPatternUtils(TranHubSdkManager.getContext());

    @Override
    public int getActivePasswordQuality(int userId) {
        return utils.getActivePasswordQuality(userId);
    }

    @Override
    public DevicePolicyManager getDevicePolicyManager() {
        return utils.getDevicePolicyManager();
    }

    @Override
    public long getLockoutAttemptDeadline(int userId) {
        return utils.getLockoutAttemptDeadline(userId);
    }

    @Override
    public boolean getPowerButtonInstantlyLocks(int userId) {
        return utils.getPowerButtonInstantlyLocks(userId);
    }

    @Override
    public String getString(String key, int userId) {
        Method method = TranDoorMan.getMethod(LockPatternUtils.class, "getString", String.class, int.class);
        return (String) TranDoorMan.invokeMethod(method, utils, key, userId);
    }

    @Override
    public boolean isSecure(int userId) {
        return utils.isSecure(userId);
    }

    @Override
    public void setString(String key, String value, int userId) {
        Method method = TranDoorMan.getMethod(LockPatternUtils.class, "setString", String.class, String.class, int.class);
        TranDoorMan.invokeMethod(method, utils, key, value, userId);
    }
}
