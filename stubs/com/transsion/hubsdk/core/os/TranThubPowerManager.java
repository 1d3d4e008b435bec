// Stand-in for the vendor system-SDK's Thub back-end (com.transsion.hubsdk, a vendor system service, not served):
// no Thub core exists here (TranVersion says so), so the facade never picks it; each call refuses.
package com.transsion.hubsdk.core.os;

import android.os.IBinder;
import com.transsion.hubsdk.common.exception.TranThubIncompatibleException;
import java.util.List;

import com.transsion.hubsdk.interfaces.os.ITranPowerManagerAdapter;

public class TranThubPowerManager implements ITranPowerManagerAdapter {
    @Override
    public float getBrightnessConstraint(int type) {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public boolean isPowerSaveMode() {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public boolean setPowerSaveModeEnabled(boolean enabled) {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public void goToSleep(long time) {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public void reboot(String reason) {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public void shutdown(boolean confirm, String reason, boolean wait) {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public void acquireFlipWakeLock(IBinder lock, String tag, String packageName) throws TranThubIncompatibleException {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public void acquireFlipWakeLock(IBinder lock, String tag, String packageName, long timeout) throws TranThubIncompatibleException {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public void releaseFlipWakeLock(IBinder lock) throws TranThubIncompatibleException {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public int getMaximumScreenBrightnessSetting() {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public int getMinimumScreenBrightnessSetting() {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public boolean getScreenOnManagerEnable() {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public void setScreenOnManagerEnable(boolean enable) {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public void notifyChangeConnectState(boolean connectState) {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public List<String> getUnacquireableWakeLockApp() {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public List<String> getAcquireableWakeLockApp() {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public void setWakeLockAppMap(String packageName, boolean handle) {
        throw new UnsupportedOperationException("no Thub core");
    }
}
