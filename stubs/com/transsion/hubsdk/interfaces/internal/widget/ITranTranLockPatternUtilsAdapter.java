// Stand-in for the vendor system-SDK's adapter contract (com.transsion.hubsdk, not served): the calls TranLockPatternUtils makes.
package com.transsion.hubsdk.interfaces.internal.widget;

import android.app.admin.DevicePolicyManager;

public interface ITranTranLockPatternUtilsAdapter {
    int getActivePasswordQuality(int userId);
    DevicePolicyManager getDevicePolicyManager();
    long getLockoutAttemptDeadline(int userId);
    boolean getPowerButtonInstantlyLocks(int userId);
    String getString(String key, int userId);
    boolean isSecure(int userId);
    void setString(String key, String value, int userId);
}
