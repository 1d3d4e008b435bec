// Stand-in for the vendor system-SDK's Thub back-end (com.transsion.hubsdk, a vendor system service, not served):
// no Thub core exists here (TranVersion says so), so the facade never picks it; each call refuses.
package com.transsion.hubsdk.core.internal.widget;

import android.app.admin.DevicePolicyManager;

import com.transsion.hubsdk.interfaces.internal.widget.ITranTranLockPatternUtilsAdapter;

public class TranThubLockPatternUtils implements ITranTranLockPatternUtilsAdapter {
    @Override
    public int getActivePasswordQuality(int userId) {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public DevicePolicyManager getDevicePolicyManager() {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public long getLockoutAttemptDeadline(int userId) {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public boolean getPowerButtonInstantlyLocks(int userId) {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public String getString(String key, int userId) {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public boolean isSecure(int userId) {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public void setString(String key, String value, int userId) {
        throw new UnsupportedOperationException("no Thub core");
    }
}
