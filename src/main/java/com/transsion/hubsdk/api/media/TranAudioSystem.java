/*
 * Holds audio-system constants and forwards audio-system queries to an adapter chosen by version.
 * getService returns the Thub adapter when TranVersion.isIntegratedThubCore(version) is true and
 * the AOSP adapter otherwise, building each once and caching it in this instance. Force-use and
 * session-id calls pass VERSION_33181, while device-name and source checks pass VERSION_33161, so
 * the two groups can reach different adapters.
 */
package com.transsion.hubsdk.api.media;

import com.transsion.hubsdk.aosp.media.TranAospAudioSystem;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.media.TranThubAudioSystem;
import com.transsion.hubsdk.interfaces.media.ITranAudioSystemAdapter;

public class TranAudioSystem {

    private TranAospAudioSystem mAospService;
    private TranThubAudioSystem mThubService;
    public static final int MODE_NORMAL = 0;

    public static final int MODE_IN_COMMUNICATION = 3;
    public static final int DEVICE_STATE_AVAILABLE = 1;
    public static final int DEVICE_STATE_UNAVAILABLE = 0;

    public static final int DEVICE_BIT_DEFAULT = 1073741824; // 0x4000_0000

 /**
  * This is the sign bit, so any value that carries it is negative as a Java int.
  */
 public static final int DEVICE_BIT_IN = -2147483648; // 0x8000_0000
    /**
     * Built as DEVICE_BIT_IN ORed with 0x2000: 0x8000_0000 | 0x2000 = 0x8000_2000, which as a
     * signed int is -2147483648 + 8192 = -2147475456.
     */
    public static final int DEVICE_IN_FM_TUNER = -2147475456; // DEVICE_IN_FM_TUNER | DEVICE_BIT_IN
    public static final int FORCE_NONE = 0;
    public static final int FORCE_SPEAKER = 1;

    /**
     * Has the same value, 1024, as DEVICE_OUT_AUX_DIGITAL, so the two cannot both appear as case
     * labels in one switch, and a comparison cannot tell them apart.
     */
    public static final int DEVICE_OUT_HDMI = 1024; // 0x400
    public static final int DEVICE_OUT_USB_HEADSET = 67108864; // 0x400_0000
    /**
     * Each output constant here is a single bit, so several can be ORed into one device mask; for
     * example, SPEAKER | WIRED_HEADSET is 2 | 4 = 6.
     */
    public static final int DEVICE_OUT_EARPIECE = 1; // 0x1
    public static final int DEVICE_OUT_SPEAKER = 2; // 0x2
    public static final int DEVICE_OUT_WIRED_HEADSET = 4; // 0x4
    public static final int DEVICE_OUT_WIRED_HEADPHONE = 8; // 0x8
    public static final int DEVICE_OUT_BLUETOOTH_SCO = 16; // 0x10
    public static final int DEVICE_OUT_BLUETOOTH_SCO_HEADSET = 32; // 0x20
    public static final int DEVICE_OUT_BLUETOOTH_SCO_CARKIT = 64; // 0x40
    public static final int DEVICE_OUT_BLUETOOTH_A2DP = 128; // 0x80
    public static final int DEVICE_OUT_BLUETOOTH_A2DP_HEADPHONES = 256; // 0x100
    public static final int DEVICE_OUT_BLUETOOTH_A2DP_SPEAKER = 512; // 0x200
    public static final int DEVICE_OUT_AUX_DIGITAL = 1024; // 0x400
    public static final int DEVICE_OUT_USB_ACCESSORY = 8192; // 0x2000
    public static final int DEVICE_OUT_USB_DEVICE = 16384; // 0x4000
    public static final int DEVICE_OUT_REMOTE_SUBMIX = 32768; // 0x8000

    public ITranAudioSystemAdapter getService(String version) {
        if (TranVersion.isIntegratedThubCore(version)) {
            if (mThubService == null) {
                mThubService = new TranThubAudioSystem();
            }
            return mThubService;
        } else {
            if (mAospService == null) {
                mAospService = new TranAospAudioSystem();
            }
            return mAospService;
        }
    }

    public int getForceUse(int usage) {
        return getService(TranVersion.Core.VERSION_33181).getForceUse(usage);
    }

    public String getOutputDeviceName(int device) {
        return getService(TranVersion.Core.VERSION_33161).getOutputDeviceName(device);
    }

    public boolean isSourceActive(int source) {
        return getService(TranVersion.Core.VERSION_33161).isSourceActive(source);
    }

    public int newAudioSessionId() {
        return getService(TranVersion.Core.VERSION_33181).newAudioSessionId();
    }

    public int setForceUse(int usage, int config) {
        return getService(TranVersion.Core.VERSION_33181).setForceUse(usage, config);
    }
}
