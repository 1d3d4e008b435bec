// Stand-in for the vendor system-SDK's AOSP back-end (com.transsion.hubsdk, not served): installed widget providers of a
// category through the hidden AppWidgetManager.getInstalledProviders(int).
package com.transsion.hubsdk.aosp.appwidget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import com.transsion.hubsdk.TranHubSdkManager;
import java.util.List;

import com.transsion.hubsdk.interfaces.appwidget.ITranAppWidgetManagerAdapter;

public class TranAospAppWidgetManager implements ITranAppWidgetManagerAdapter {
    @Override
    public List<AppWidgetProviderInfo> getInstalledProviders(int category) {
        return AppWidgetManager.getInstance(TranHubSdkManager.getContext()).getInstalledProviders(category);
    }
}
