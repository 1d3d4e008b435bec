// Stand-in for the vendor system-SDK's adapter contract (com.transsion.hubsdk, not served): the calls TranPowerManager makes.
package com.transsion.hubsdk.interfaces.os;

import android.os.IBinder;
import com.transsion.hubsdk.common.exception.TranThubIncompatibleException;
import java.util.List;

public interface ITranPowerManagerAdapter {
    float getBrightnessConstraint(int type);

    boolean isPowerSaveMode();

    boolean setPowerSaveModeEnabled(boolean enabled);

    void goToSleep(long time);

    void reboot(String reason);

    void shutdown(boolean confirm, String reason, boolean wait);

    void acquireFlipWakeLock(IBinder lock, String tag, String packageName) throws TranThubIncompatibleException;

    void acquireFlipWakeLock(IBinder lock, String tag, String packageName, long timeout) throws TranThubIncompatibleException;

    void releaseFlipWakeLock(IBinder lock) throws TranThubIncompatibleException;

    int getMaximumScreenBrightnessSetting();

    int getMinimumScreenBrightnessSetting();

    boolean getScreenOnManagerEnable();

    void setScreenOnManagerEnable(boolean enable);

    void notifyChangeConnectState(boolean connectState);

    List<String> getUnacquireableWakeLockApp();

    List<String> getAcquireableWakeLockApp();

    void setWakeLockAppMap(String packageName, boolean handle);
}
