// Stand-in for the ad mediation SDK's constants (com.zero), absent from the first commit: the names its load log records.
package com.zero.common.constant;

import com.zero.common.bean.CommonConstants;

public class Constants {
    /** Lite build: bitmaps are recycled at once. */
    public static boolean LITE = false;

    public static String getSourceName(int source) {
        switch (source) {
            case CommonConstants.AdSource.AD_TAN: return CommonConstants.PLATFORM_TAN;
            case CommonConstants.AdSource.AD_FAN: return CommonConstants.PLATFORM_FACEBOOK;
            case CommonConstants.AdSource.AD_ADMOB_UNIFIED: return CommonConstants.PLATFORM_ADMOB;
            case CommonConstants.AdSource.AD_ADX: return CommonConstants.PLATFORM_ADX;
            default: return String.valueOf(source);
        }
    }

    public static String getAdType(int adType) {
        return String.valueOf(adType);
    }
}
