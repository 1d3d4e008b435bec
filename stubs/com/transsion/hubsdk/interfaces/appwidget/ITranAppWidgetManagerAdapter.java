// Stand-in for the vendor system-SDK's adapter contract (com.transsion.hubsdk, not served): the call TranAppWidgetManager makes.
package com.transsion.hubsdk.interfaces.appwidget;

import android.appwidget.AppWidgetProviderInfo;
import java.util.List;

public interface ITranAppWidgetManagerAdapter {
    List<AppWidgetProviderInfo> getInstalledProviders(int category);
}
