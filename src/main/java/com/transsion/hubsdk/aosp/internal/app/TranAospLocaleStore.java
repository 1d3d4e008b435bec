package com.transsion.hubsdk.aosp.internal.app;

import android.content.Context;

import com.transsion.hubsdk.api.internal.app.TranLocaleStore;
import com.transsion.hubsdk.interfaces.internal.app.ITranLocaleStoreAdapter;

import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

/**
 * AOSP adapter for {@link ITranLocaleStoreAdapter} that returns the locales of one level,
 * either the top level or the children of a given parent, as TranLocaleInfo objects.
 */

public class TranAospLocaleStore implements ITranLocaleStoreAdapter {

    private TranAospLocaleStoreExt mTranAospExt;

    /**
     * Created on first use and then reused, so every call goes through the same helper instance.
     */
    private TranAospLocaleStoreExt getTranAospExt() {
        if (null == mTranAospExt) {
            mTranAospExt = new TranAospLocaleStoreExt();
        }
        return mTranAospExt;
    }

    @Override
    public Set<TranLocaleStore.TranLocaleInfo> getLevelLocales(Context context, Set<String> ids, TranLocaleStore.TranLocaleInfo parent, boolean translatedOnly) {
        // The top level is always fetched first; the parent's children can only be requested with
        // a matching top-level entry.
        Set<TranAospLocaleStoreExt.TranAospLocaleInfo> localeInfos = getTranAospExt()
                .getLevelLocales(context, ids, null, translatedOnly);
        Set<TranLocaleStore.TranLocaleInfo> extLocales = new HashSet<>();
        // find the parent among the top-level locales and list its children instead
        if (parent != null) {
            // If no top-level id matches the parent, the top-level set is what gets returned.
            for (TranAospLocaleStoreExt.TranAospLocaleInfo localeInfo : localeInfos) {
                if (Objects.equals(parent.getId(), localeInfo.getId())) {
                    localeInfos = getTranAospExt().getLevelLocales(context, ids, localeInfo, translatedOnly);
                    break;
                }
            }
        }
        // convert
        for (TranAospLocaleStoreExt.TranAospLocaleInfo localeInfo : localeInfos) {
            extLocales.add(new TranLocaleStore.TranLocaleInfo(localeInfo.getLocale(), localeInfo.getId(), localeInfo.getFullNameNative()));
        }

        // A fresh set on every call; an empty one when the helper finds nothing.
        return extLocales;
    }
}
