/*
 * Holds window-configuration constants and forwards bounds and multi-window queries to a Thub-core
 * or AOSP adapter. getService decides the adapter per call from a version constant and builds each
 * kind only once, storing it in its field. The three query methods differ only in the constant
 * they pass.
 */
package com.transsion.hubsdk.api.app;

import android.content.res.Configuration;
import android.graphics.Rect;

import com.transsion.hubsdk.aosp.app.TranAospWindowConfiguration;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.app.TranThubWindowConfiguration;
import com.transsion.hubsdk.interfaces.app.ITranWindowConfigurationAdapter;

public class TranWindowConfiguration {

    private static final String TAG = TranWindowConfiguration.class.getSimpleName();
    private TranAospWindowConfiguration mAospService;
    private TranThubWindowConfiguration mThubService;
    public static final int WINDOWING_MODE_UNDEFINED = 0;
    public static final int WINDOWING_MODE_FULLSCREEN = 1;
    public static final int WINDOWING_MODE_MULTI_WINDOW = 6;
    public static final int ACTIVITY_TYPE_STANDARD = 1;
    public static final int ACTIVITY_TYPE_HOME = 2;
    public static final int ACTIVITY_TYPE_RECENTS = 3;
    /**
     * The MULTI_WINDOW_* values here and below are single bits, so they combine with bitwise OR.
     * For example, MULTI_WINDOW_INTERACTIVE | MULTI_WINDOW_BIG is 8 | 16 = 24, and
     * MULTI_WINDOW_INLARGESCREEN is 1 << 13 = 8192.
     */
    public static final int MULTI_WINDOW_MODE_LIGHTING = (1 << 1);

    public static final int MULTI_WINDOW_NOTINLARGESCREEN = (1 << 0);
    public static final int MULTI_WINDOW_INTERACTIVE = (1 << 3);
    public static final int MULTI_WINDOW_BIG = (1 << 4);
    public static final int MULTI_WINDOW_SMALL = (1 << 5);
    public static final int MULTI_WINDOW_INLARGESCREEN = (1 << 13);

    /**
     * Of the trigger modes only this one is written as a shift; it evaluates to 2, and the rest
     * are the plain integers 9, 11, 12 and 13.
     */
    public static final int TRIGGER_MODE_SMARTPANEL = (1 << 1);
    public static final int TRIGGER_MODE_FOUR_FINGER = 9;
    public static final int TRIGGER_MODE_SPLITSCREEN_DRAG = 11;
    public static final int TRIGGER_MODE_SPLITSCREEN_MULTITASK_BTN = 12;
    public static final int TRIGGER_MODE_FULLSCREEN_MULTITASK_BTN = 13;

    public ITranWindowConfigurationAdapter getService(String targetVersion) {
        if (TranVersion.isIntegratedThubCore(targetVersion)) {
            TranSdkLog.i(TAG, "TranThubWindowConfiguration");
            if (mThubService == null) {
                mThubService = new TranThubWindowConfiguration();
            }
            return mThubService;
        } else {
            TranSdkLog.i(TAG, "TranAospWindowConfiguration");
            if (mAospService == null) {
                mAospService = new TranAospWindowConfiguration();
            }
            return mAospService;
        }
    }

    public Rect getBounds(Configuration configuration) {
        return this.getService(TranVersion.Core.VERSION_33131).getBounds(configuration);
    }

    /**
     * Takes a windowing mode number such as the WINDOWING_MODE_* values above; the answer comes
     * entirely from the adapter selected for VERSION_33171.
     */
    public boolean inMultiWindowMode(int windowingMode) {
        return this.getService(TranVersion.Core.VERSION_33171).inMultiWindowMode(windowingMode);
    }

    public boolean isThunderbackWindow(Configuration configuration) {
        return this.getService(TranVersion.Core.VERSION_33161).isThunderbackWindow(configuration);
    }
}
