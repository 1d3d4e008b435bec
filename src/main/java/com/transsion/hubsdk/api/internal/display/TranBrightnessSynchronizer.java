/*
 * Converts a float brightness to an int through an adapter picked by version. getService lazily
 * builds one static instance per branch, so all callers in the process share them.
 */
package com.transsion.hubsdk.api.internal.display;

import com.transsion.hubsdk.aosp.internal.display.TranAospBrightnessSynchronizer;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.internal.display.TranThubBrightnessSynchronizer;
import com.transsion.hubsdk.interfaces.internal.display.ITranBrightnessSynchronizerAdapter;

public class TranBrightnessSynchronizer {
    private static TranAospBrightnessSynchronizer sAospService;
    private static TranThubBrightnessSynchronizer sThubService;

    public static ITranBrightnessSynchronizerAdapter getService(String version) {
        if (TranVersion.isIntegratedThubCore(version)) {
            if (sThubService == null) {
                sThubService = new TranThubBrightnessSynchronizer();
            }
            return sThubService;
        }

        if (sAospService == null) {
            sAospService = new TranAospBrightnessSynchronizer();
        }
        return sAospService;
    }

    /**
     * The fixed version constant decides which adapter does the conversion, and its result is
     * returned unchanged.
     */
    public static int brightnessFloatToInt(float brightness) {
        return getService(TranVersion.Core.VERSION_33151).brightnessFloatToInt(brightness);
    }
}
