// Stand-in for the vendor system-SDK's AOSP back-end (com.transsion.hubsdk, not served): power calls through the hidden members of
// android.os.PowerManager. The flip wake locks throw TranThubIncompatibleException; the screen-on manager and wake-lock
// app lists are vendor-only: the switch answers false, the lists are empty, and setting either refuses.
package com.transsion.hubsdk.aosp.os;

import android.os.IBinder;
import android.os.PowerManager;
import com.transsion.hubsdk.TranHubSdkManager;
import com.transsion.hubsdk.common.exception.TranThubIncompatibleException;
import java.util.Collections;
import java.util.List;

import com.transsion.hubsdk.interfaces.os.ITranPowerManagerAdapter;

public class TranAospPowerManager implements ITranPowerManagerAdapter {
    private static PowerManager power() {
        return TranHubSdkManager.getContext().getSystemService(PowerManager.class);
    }

    @Override
    public float getBrightnessConstraint(int type) {
        return power().getBrightnessConstraint(type);
    }

    @Override
    public boolean isPowerSaveMode() {
        return power().isPowerSaveMode();
    }

    @Override
    public boolean setPowerSaveModeEnabled(boolean enabled) {
        return power().setPowerSaveModeEnabled(enabled);
    }

    @Override
    public void goToSleep(long time) {
        power().goToSleep(time);
    }

    @Override
    public void reboot(String reason) {
        power().reboot(reason);
    }

    @Override
    public void shutdown(boolean confirm, String reason, boolean wait) {
        power().shutdown(confirm, reason, wait);
    }

    @Override
    public void acquireFlipWakeLock(IBinder lock, String tag, String packageName) throws TranThubIncompatibleException {
        throw new TranThubIncompatibleException("flip wake locks need the vendor Thub core");
    }

    @Override
    public void acquireFlipWakeLock(IBinder lock, String tag, String packageName, long timeout) throws TranThubIncompatibleException {
        throw new TranThubIncompatibleException("flip wake locks need the vendor Thub core");
    }

    @Override
    public void releaseFlipWakeLock(IBinder lock) throws TranThubIncompatibleException {
        throw new TranThubIncompatibleException("flip wake locks need the vendor Thub core");
    }

    @Override
    public int getMaximumScreenBrightnessSetting() {
        return power().getMaximumScreenBrightnessSetting();
    }

    @Override
    public int getMinimumScreenBrightnessSetting() {
        return power().getMinimumScreenBrightnessSetting();
    }

    @Override
    public boolean getScreenOnManagerEnable() {
        return false;
    }

    @Override
    public void setScreenOnManagerEnable(boolean enable) {
        throw new UnsupportedOperationException("no framework member");
    }

    @Override
    public void notifyChangeConnectState(boolean connectState) {
        throw new UnsupportedOperationException("no framework member");
    }

    @Override
    public List<String> getUnacquireableWakeLockApp() {
        return Collections.emptyList();
    }

    @Override
    public List<String> getAcquireableWakeLockApp() {
        return Collections.emptyList();
    }

    @Override
    public void setWakeLockAppMap(String packageName, boolean handle) {
        throw new UnsupportedOperationException("no framework member");
    }
}
