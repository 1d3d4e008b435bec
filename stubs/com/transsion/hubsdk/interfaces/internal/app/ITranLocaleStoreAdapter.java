// Stand-in for the vendor system-SDK's adapter contract (com.transsion.hubsdk, not served): the call TranAospLocaleStore implements.
package com.transsion.hubsdk.interfaces.internal.app;

import android.content.Context;
import com.transsion.hubsdk.api.internal.app.TranLocaleStore;
import java.util.Set;

public interface ITranLocaleStoreAdapter {
    Set<TranLocaleStore.TranLocaleInfo> getLevelLocales(Context context, Set<String> ids,
                                                        TranLocaleStore.TranLocaleInfo parent, boolean translatedOnly);
}
