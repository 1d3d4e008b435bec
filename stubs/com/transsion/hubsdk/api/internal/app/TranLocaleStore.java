// Stand-in for the vendor system-SDK's locale-store facade (com.transsion.hubsdk.api, not served): the locale entry that
// TranAospLocaleStore hands back (locale, id, native full name).
package com.transsion.hubsdk.api.internal.app;

import java.util.Locale;

public class TranLocaleStore {
    public static class TranLocaleInfo {
        private final Locale mLocale;
        private final String mId;
        private final String mFullNameNative;

        public TranLocaleInfo(Locale locale, String id, String fullNameNative) {
            mLocale = locale;
            mId = id;
            mFullNameNative = fullNameNative;
        }

        public String getId() {
            return mId;
        }
    }
}
