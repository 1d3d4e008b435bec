// Stand-in for the vendor system-SDK's AOSP back-end (com.transsion.hubsdk, not served): the locale of a mobile country
// code through the hidden com.android.internal.telephony.util.LocaleUtils.
package com.transsion.hubsdk.aosp.internal.telephony.util;

import android.content.Context;
import com.android.internal.telephony.util.LocaleUtils;
import java.util.Locale;

import com.transsion.hubsdk.interfaces.internal.telephony.util.ITranLocaleUtilsAdapter;

public class TranAospLocaleUtils implements ITranLocaleUtilsAdapter {
    @Override
    public Locale getLocaleFromMcc(Context context, int mcc, String fallbackLocale) {
        return LocaleUtils.getLocaleFromMcc(context, mcc, fallbackLocale);
    }
}
