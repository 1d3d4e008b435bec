// Stand-in for the vendor system-SDK's Thub back-end (com.transsion.hubsdk, a vendor system service, not served):
// no Thub core exists here (TranVersion says so), so the facade never picks it; each call refuses.
package com.transsion.hubsdk.core.appwidget;

import android.appwidget.AppWidgetProviderInfo;
import java.util.List;

import com.transsion.hubsdk.interfaces.appwidget.ITranAppWidgetManagerAdapter;

public class TranThubAppWidgetManager implements ITranAppWidgetManagerAdapter {
    @Override
    public List<AppWidgetProviderInfo> getInstalledProviders(int category) {
        throw new UnsupportedOperationException("no Thub core");
    }
}
