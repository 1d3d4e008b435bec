/*
 * Resolves a Locale for a mobile country code through a locale-utils adapter. getLocaleFromMcc
 * validates its arguments and then goes straight to the AOSP adapter. getService picks between the
 * AOSP and Thub adapters by version. Both paths share the lazily created mAospService field, so
 * whichever runs first creates it and the other reuses it.
 */
package com.transsion.hubsdk.api.internal.telephony.util;

import android.content.Context;

import com.transsion.hubsdk.aosp.internal.telephony.util.TranAospLocaleUtils;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.internal.telephony.util.TranThubLocaleUtils;
import com.transsion.hubsdk.interfaces.internal.telephony.util.ITranLocaleUtilsAdapter;

import java.util.Locale;

public class TranLocaleUtils {
    /**
     * Exclusive upper bound, so valid codes are 0 through 999; 1000 or -1 makes getLocaleFromMcc
     * throw IllegalArgumentException.
     */
    private static final int MAX_MCC = 1000;

    private TranAospLocaleUtils mAospService;
    private TranThubLocaleUtils mThubService;

    public Locale getLocaleFromMcc(Context context, int mcc, String fallbackLocale) {
        if (context == null || mcc < 0 || mcc >= MAX_MCC) {
            throw new IllegalArgumentException("arguement is illegal");
        }
        if (mAospService == null) {
            mAospService = new TranAospLocaleUtils();
        }
        return mAospService.getLocaleFromMcc(context, mcc, fallbackLocale);
    }

    public ITranLocaleUtilsAdapter getService(String version) {
        if (TranVersion.isIntegratedThubCore(version)) {
            if (mThubService == null) {
                mThubService = new TranThubLocaleUtils();
            }
            return mThubService;
        }
        if (mAospService == null) {
            mAospService = new TranAospLocaleUtils();
        }
        return mAospService;
    }
}
