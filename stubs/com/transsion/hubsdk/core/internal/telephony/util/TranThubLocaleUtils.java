// Stand-in for the vendor system-SDK's Thub back-end (com.transsion.hubsdk, a vendor system service, not served):
// no Thub core exists here (TranVersion says so), so the facade never picks it; each call refuses.
package com.transsion.hubsdk.core.internal.telephony.util;

import android.content.Context;
import java.util.Locale;

import com.transsion.hubsdk.interfaces.internal.telephony.util.ITranLocaleUtilsAdapter;

public class TranThubLocaleUtils implements ITranLocaleUtilsAdapter {
    @Override
    public Locale getLocaleFromMcc(Context context, int mcc, String fallbackLocale) {
        throw new UnsupportedOperationException("no Thub core");
    }
}
