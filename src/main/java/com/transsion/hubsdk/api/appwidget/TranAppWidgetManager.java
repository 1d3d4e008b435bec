/*
 * Looks up installed app widget providers through a backend adapter chosen by a version check.
 * getService(String) returns a Thub-core or AOSP implementation, creating it on first use and
 * caching it in a field of this instance. The query passes a fixed version and forwards the
 * category unchanged.
 */
package com.transsion.hubsdk.api.appwidget;

import android.appwidget.AppWidgetProviderInfo;

import com.transsion.hubsdk.aosp.appwidget.TranAospAppWidgetManager;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.appwidget.TranThubAppWidgetManager;
import com.transsion.hubsdk.interfaces.appwidget.ITranAppWidgetManagerAdapter;

import java.util.List;

public class TranAppWidgetManager {
    private static final String TAG = TranAppWidgetManager.class.getSimpleName();

    private TranAospAppWidgetManager mAospService;
    private TranThubAppWidgetManager mThubService;

    /**
     * Logs which branch was taken, then returns the cached adapter for that branch, constructing
     * it first if it is still null.
     */
    public ITranAppWidgetManagerAdapter getService(String version) {
        ITranAppWidgetManagerAdapter appWidgetManagerAdapter;
        if (TranVersion.isIntegratedThubCore(version)) {
            TranSdkLog.i(TAG, "TranAppWidgetManager");
            if (mThubService == null) {
                mThubService = new TranThubAppWidgetManager();
            }
            appWidgetManagerAdapter = mThubService;
        } else {
            TranSdkLog.i(TAG, "TranAospAppWidgetManager");
            if (mAospService == null) {
                mAospService = new TranAospAppWidgetManager();
            }
            appWidgetManagerAdapter = mAospService;
        }
        return appWidgetManagerAdapter;
    }

    /**
     * 功     能：获取已安装的应用程序小部件提供程序
     * List<AppWidgetProviderInfo> getInstalledProviders
     */

    public List<AppWidgetProviderInfo> getInstalledProviders(int category) {
        // The VERSION_33171 constant alone decides which adapter answers, and the category value
        // is not checked here.
        final ITranAppWidgetManagerAdapter service = getService(TranVersion.Core.VERSION_33171);
        return service.getInstalledProviders(category);
    }
}
