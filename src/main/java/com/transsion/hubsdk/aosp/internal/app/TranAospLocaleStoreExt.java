/*
 * Lists one level of system locales as lightweight copies. A lookup first fetches the top-level
 * locales from LocaleStore; if a parent is given, it finds the LocaleStore entry with the same id
 * and fetches that entry's children instead. Each result is then copied into a TranAospLocaleInfo
 * holding only locale, id and native name.
 */
package com.transsion.hubsdk.aosp.internal.app;

import android.content.Context;

import com.android.internal.app.LocaleStore;

import java.util.HashSet;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

/**
 * Wraps {@link LocaleStore#getLevelLocales} and copies its results into TranAospLocaleInfo objects.
 */

public class TranAospLocaleStoreExt{
    public Set<TranAospLocaleInfo> getLevelLocales(Context context, Set<String> ids,
                                                   TranAospLocaleInfo parent,
                                                   boolean translatedOnly) {
        // The top level is always fetched first, because a TranAospLocaleInfo parent cannot be
        // passed to LocaleStore; its matching LocaleInfo must be found here.
        Set<LocaleStore.LocaleInfo> localeInfos = LocaleStore.getLevelLocales(context, ids, null, translatedOnly);
        Set<TranAospLocaleInfo> extLocales = new HashSet<>();
        // find the parent among the top-level locales and list its children instead
        if (parent != null) {
            for (LocaleStore.LocaleInfo localeInfo : localeInfos) {
                // If no top-level id matches the parent, the top-level locales are returned
                // unchanged.
                if (Objects.equals(parent.getId(), localeInfo.getId())) {
                    localeInfos = LocaleStore.getLevelLocales(context, ids, localeInfo, translatedOnly);
                    break;
                }
            }
        }
        // convert
        for (LocaleStore.LocaleInfo localeInfo : localeInfos) {
            // TranAospLocaleInfo does not override equals, so the set never merges entries that
            // share an id.
            extLocales.add(new TranAospLocaleInfo(localeInfo.getLocale(), localeInfo.getId(), localeInfo.getFullNameNative()));
        }

        return extLocales;
    }


    /**
     * Holds the locale, id and native full name copied from a {@link LocaleStore.LocaleInfo}.
     */
    public class TranAospLocaleInfo {
        private final Locale mLocale;
        private final String mId;
        private String mFullNameNative;

        /**
         * This is an inner, non-static class, so creating one needs a TranAospLocaleStoreExt
         * instance.
         */
        public TranAospLocaleInfo(Locale locale, String id, String fullNameNative) {
            mLocale = locale;
            mId = id;
            mFullNameNative = fullNameNative;
        }

        public String getFullNameNative() {
            return mFullNameNative;
        }

        public String getId() {
            return mId;
        }

        public Locale getLocale() {
            return mLocale;
        }

        @Override
        public String toString() {
            return mId;
        }
    }
}
