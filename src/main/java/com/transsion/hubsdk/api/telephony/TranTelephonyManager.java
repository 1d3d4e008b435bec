package com.transsion.hubsdk.api.telephony;

import com.transsion.hubsdk.aosp.telephony.TranAospTelephonyManager;
import com.transsion.hubsdk.common.annotation.TranLevel;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.telephony.TranThubTelephonyManager;
import com.transsion.hubsdk.interfaces.telephony.ITranTelephonyManagerAdapter;

/**
 * Wrapper class for using TranTelephonyManager interfaces directly.
 */
public class TranTelephonyManager {

    /**
     * Public value exposed for comparison with getRadioPowerState results.
     */
    public static final int RADIO_POWER_ON = 1;
    private static final String TAG = TranTelephonyManager.class.getSimpleName();

    private TranAospTelephonyManager mAospService;
    private TranThubTelephonyManager mThubService;

    /**
     * Chooses the thub adapter for an integrated core, otherwise the aosp one; each is cached
     * after its first creation.
     */
    public ITranTelephonyManagerAdapter getService(String core) {
        if (TranVersion.isIntegratedThubCore(core)) {
            TranSdkLog.i(TAG, "TranThubTelephonyManager");
            if (mThubService == null) {
                mThubService = new TranThubTelephonyManager();
            }
            return mThubService;
        }
        TranSdkLog.i(TAG, "TranAospTelephonyManager");
        if (mAospService == null) {
            mAospService = new TranAospTelephonyManager();
        }
        return mAospService;
    }

    /**
     * Returns the Network Access Identifier.
     *
     * @return the NAI
     */
    public String getNai() {
        return getService(TranVersion.Core.VERSION_33161).getNai();
    }

    public String getSimOperatorName() {
        return getService(TranVersion.Core.VERSION_33181).getSimOperatorName();
    }

    /**
     * To obtain the IMEI number of the device.
     *
     * @return the IMEI number
     */
    public String getImei() {
        return getService(TranVersion.Core.VERSION_33151).getImei();
    }

    /**
     * Returns the unique subscriber ID, for example, the IMSI for a GSM phone.
     *
     * @return Subscriber ID
     */
    public String getSubscriberId() {
        return getService(TranVersion.Core.VERSION_33151).getSubscriberId();
    }

    public void setDataEnabled(boolean enable) {
        getService(TranVersion.Core.VERSION_33151).setDataEnabled(enable);
    }

    /**
     * Carries the library's level annotation; the meaning of the level is defined by TranLevel.
     */
    @TranLevel(level = 0)
    public boolean getDataEnabled() {
        // The getter uses core 33101 while setDataEnabled uses 33151, so a read after a write may
        // go through the other implementation.
        return getService(TranVersion.Core.VERSION_33101).getDataEnabled();
    }

    public TranServiceState getServiceState() {
        // Returns the SDK's own service state type rather than the platform one.
        return getService(TranVersion.Core.VERSION_33101).getServiceState();
    }

    public void setDataEnabledForSubId(int subId, boolean enable) {
        // Per-subscription variant of setDataEnabled, routed by its own core constant.
        getService(TranVersion.Core.VERSION_33141).setDataEnabledForSubId(subId, enable);
    }

    public String getLine1Number() {
        return getService(TranVersion.Core.VERSION_33181).getLine1Number();
    }

    /**
     * Same level annotation as getDataEnabled; compare the result with RADIO_POWER_ON.
     */
    @TranLevel(level = 0)
    public int getRadioPowerState() {
        return getService(TranVersion.Core.VERSION_33111).getRadioPowerState();
    }

    /**
     * Indicates whether the given number is a potential emergency number.
     *
     * @param serviceNumber the number to check
     */
    public boolean isPotentialEmergencyNumber(String serviceNumber) {
        return getService(TranVersion.Core.VERSION_33151).isPotentialEmergencyNumber(serviceNumber);
    }

    public String getSimOperator() {
        return getService(TranVersion.Core.VERSION_33161).getSimOperator();
    }

    /**
     * Returns the Network Access Identifier for the given slot.
     *
     * @param nai the slot whose NAI is required
     * @return the NAI
     */
    public String getNaiForSlot(int nai) {
        // The parameter is named nai but is passed through as the slot index.
        return getService(TranVersion.Core.VERSION_33161).getNaiForSlot(nai);
    }

    public int getSimState() {
        return getService(TranVersion.Core.VERSION_33181).getSimState();
    }

    public boolean isRadioOnForSubscriber(int subId, String callingPackage) {
        // The calling package is forwarded unchanged to the adapter.
        return getService(TranVersion.Core.VERSION_33141).isRadioOnForSubscriber(subId, callingPackage);
    }
}
