/*
 * Forwards activity-option calls to one of two adapters. Each forwarding method passes a fixed
 * version constant to getService, which asks TranVersion whether that version is integrated Thub
 * core and returns a TranThubActivityOptions or a TranAospActivityOptions. Each adapter is created
 * on its first request and kept in a field, so one instance may hold both when its methods use
 * different version constants. Apart from these cached adapters the class keeps no state.
 */
package com.transsion.hubsdk.api.app;

import android.app.ActivityOptions;
import android.os.Bundle;

import com.transsion.hubsdk.aosp.app.TranAospActivityOptions;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.app.TranThubActivityOptions;
import com.transsion.hubsdk.interfaces.app.ITranActivityOptionsAdapter;

public class TranActivityOptions {
    private static final String TAG = TranActivityOptions.class.getSimpleName();
    public TranAospActivityOptions mAospService = null;
    private TranThubActivityOptions mThubService = null;

    /**
     * Picks the branch from the version string alone. It logs the chosen adapter on every call,
     * not just when the adapter is created.
     */
    public ITranActivityOptionsAdapter getService(String version) {
        if (TranVersion.isIntegratedThubCore(version)) {
            TranSdkLog.i(TAG, "TranThubActivityOptions");
            if (mThubService == null) {
                mThubService = new TranThubActivityOptions();
            }
            return mThubService;
        } else {
            TranSdkLog.i(TAG, "TranAospActivityOptions");
            if (mAospService == null) {
                mAospService = new TranAospActivityOptions();
            }
            return mAospService;
        }
    }

    /**
     * 通过 Bundle 创建 ActivityOptions
     */
    public ActivityOptions fromBundle(Bundle bundle) {
        // fromBundle and the two setLaunch methods use one version constant, while the rotation
        // hint and toBundle use another. Calls in one sequence may therefore reach different
        // adapters.
        return getService(TranVersion.Core.VERSION_33141).fromBundle(bundle);
    }

    /**
     * 设置是否允许在启动期间进入画中画模式
     */
    public void setDisallowEnterPictureInPictureWhileLaunching(boolean disallow) {
        getService(TranVersion.Core.VERSION_33171).setDisallowEnterPictureInPictureWhileLaunching(disallow);
    }

    /**
     * 在启动新 Activity 时强制将其添加到指定 Task 的 Root Activity 之上
     */
    public void setLaunchTaskId(ActivityOptions activityOptions, int taskId) {
        getService(TranVersion.Core.VERSION_33141).setLaunchTaskId(activityOptions, taskId);
    }

    /**
     * 设置启动新 Activity 时要进入的 Windowing Mode
     */
    public void setLaunchWindowingMode(ActivityOptions activityOptions, int windowingMode) {
        getService(TranVersion.Core.VERSION_33141).setLaunchWindowingMode(activityOptions, windowingMode);
    }

    /**
     * 设置等待 Activity 绘制前的旋转动画提示。
     */
    public void setRotationAnimationHint(int hint) {
        getService(TranVersion.Core.VERSION_33171).setRotationAnimationHint(hint);
    }

    public Bundle toBundle() {
        return getService(TranVersion.Core.VERSION_33171).toBundle();
    }

    /**
     * A Bundle key string for callers; none of the methods here read it.
     */
    public static final String KEY_OVERRIDE_TASK_TRANSITION = "android:activity.overrideTaskTransition";
}
