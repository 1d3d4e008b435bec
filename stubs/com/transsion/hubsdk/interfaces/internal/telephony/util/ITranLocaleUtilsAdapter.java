// Stand-in for the vendor system-SDK's adapter contract (com.transsion.hubsdk, not served): the call TranLocaleUtils makes.
package com.transsion.hubsdk.interfaces.internal.telephony.util;

import android.content.Context;
import java.util.Locale;

public interface ITranLocaleUtilsAdapter {
    Locale getLocaleFromMcc(Context context, int mcc, String fallbackLocale);
}
