/*
 * Turns night mode on or off through a reflective call to setNightModeActivated on UiModeManager,
 * and passes back the call's boolean result.
 */
package com.transsion.hubsdk.aosp.app;

import android.app.UiModeManager;
import android.content.Context;

import com.transsion.hubsdk.TranHubSdkManager;
import com.transsion.hubsdk.common.reflect.TranDoorMan;
import com.transsion.hubsdk.interfaces.app.ITranUiModeManagerAdapter;

import java.lang.reflect.Method;

public class TranAospUiModeManager implements ITranUiModeManagerAdapter {
    private static final String TAG = "TranAospOverlayManager";

    private UiModeManager mUiModeManager;
    private Context mContext;

    /**
     * The UiModeManager service is fetched from the SDK-wide context when the object is built.
     * TranHubSdkManager must therefore already hold a context, or getSystemService is called on
     * null.
     */
    public TranAospUiModeManager() {
        mContext = TranHubSdkManager.getContext();
        mUiModeManager = (UiModeManager)mContext.getSystemService(Context.UI_MODE_SERVICE);
    }

    @Override
    public boolean setNightModeActivated(boolean active) {
        // The method is looked up on the manager's runtime class. A non-Boolean result, such as
        // null, is reported as false.
        Method method = TranDoorMan.getMethod(mUiModeManager.getClass(), "setNightModeActivated", boolean.class);
        Object result = TranDoorMan.invokeMethod(method, mUiModeManager, active);
        if (result instanceof Boolean) {
            return ((Boolean) result).booleanValue();
        }
        return false;
    }
}
