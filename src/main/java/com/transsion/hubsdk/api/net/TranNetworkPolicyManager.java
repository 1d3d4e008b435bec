/*
 * Controls the background-data restriction through an adapter that getService chooses from a
 * version. It uses the Thub adapter when TranVersion.isIntegratedThubCore(version) is true and the
 * AOSP adapter otherwise, and each is created once and cached per instance.
 */
package com.transsion.hubsdk.api.net;

import com.transsion.hubsdk.aosp.net.TranAospNetworkPolicyManager;
import com.transsion.hubsdk.common.annotation.TranLevel;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.net.TranThubNetworkPolicyManager;
import com.transsion.hubsdk.interfaces.net.ITranNetworkPolicyManagerAdapter;

public class TranNetworkPolicyManager {
    private static final String TAG = "TranNetworkPolicyManager";
    private TranAospNetworkPolicyManager mAospService;
    private TranThubNetworkPolicyManager mThubService;

    public ITranNetworkPolicyManagerAdapter getService(String version) {
        if (TranVersion.isIntegratedThubCore(version)) {
            if (mThubService == null) {
                mThubService = new TranThubNetworkPolicyManager();
            }
            return mThubService;
        } else {
            if (mAospService == null) {
                mAospService = new TranAospNetworkPolicyManager();
            }
            return mAospService;
        }
    }

    /**
     * These two flags are distinct bits (0x1 and 0x4), so both can be tested in one policy mask
     * with a bitwise AND.
     */
    public static final int POLICY_REJECT_METERED_BACKGROUND = 0x1;
    public static final int POLICY_ALLOW_METERED_BACKGROUND = 0x4;

    @TranLevel(level = 2)
    public void setRestrictBackground(boolean restrictBackground) {
        getService(TranVersion.Core.VERSION_33121).setRestrictBackground(restrictBackground);
    }

    /**
     * The setter passes VERSION_33121 and this getter passes VERSION_33181, so a value that is set
     * and then read back can go through different adapters.
     */
    public boolean getRestrictBackground(){
        return getService(TranVersion.Core.VERSION_33181).getRestrictBackground();
    }
}
