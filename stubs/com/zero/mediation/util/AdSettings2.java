// Stand-in for the ad mediation SDK's settings (com.zero), absent from the first commit: the ad-attribution flag and the
// silence period (TAdManager's silence days counted from the stored "silence_millis"),
// and a source name's id in AdRegistry (-1 when none is registered).
package com.zero.mediation.util;

import com.zero.common.utils.SpUtil;
import com.zero.mediation.config.TAdManager;

public class AdSettings2 {
    public static boolean adAttrShow = true;

    public static int getSourceId(String name) {
        return AdRegistry.getSourceId(name);
    }

    public static boolean isInSilencePeriod() {
        long start = SpUtil.getInstance().getLong("silence_millis", 0L);
        return System.currentTimeMillis() - start < TAdManager.getSilenceDays() * 24L * 60 * 60 * 1000;
    }
}
