/*
 * Keeps one lazily created manager and the application Context it was initialised with. getContext
 * returns null until init has run, and init also runs key verification and sets the log level to
 * 0.
 */
package com.transsion.hubsdk;

import android.content.Context;

import androidx.annotation.NonNull;

import com.transsion.hubsdk.api.verifykey.TranVerifyKeyManager;
import com.transsion.hubsdk.common.util.TranSdkLog;

public class TranHubSdkManager {
    private static final String TAG = "TranHubSdkManager";
    private static TranHubSdkManager sInstance;
    private static Context sContext;

    public static TranHubSdkManager getInstance() {
        if (sInstance == null) {
            sInstance = new TranHubSdkManager();
        }
        return sInstance;
    }

    public void init(@NonNull Context context) {
        // Storing the application context rather than the argument means an Activity passed in
        // here is not retained.
        sContext = context.getApplicationContext();
        TranVerifyKeyManager.verify(sContext);
        TranSdkLog.setLogLevel(0);
    }

    public static Context getContext() {
        return sContext;
    }

    private TranHubSdkManager() {
    }
}
