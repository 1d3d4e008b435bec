// Stand-in for the vendor system-SDK's Thub back-end (com.transsion.hubsdk, a vendor system service, not served):
// no Thub core exists here (TranVersion says so), so the facade never picks it; each call refuses.
package com.transsion.hubsdk.core.app;

import android.app.ActivityOptions;
import android.os.Bundle;
import com.transsion.hubsdk.interfaces.app.ITranActivityOptionsAdapter;

public class TranThubActivityOptions implements ITranActivityOptionsAdapter {
    @Override
    public ActivityOptions fromBundle(final Bundle bOptions) {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public void setDisallowEnterPictureInPictureWhileLaunching(boolean disallow) {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public void setLaunchTaskId(ActivityOptions activityOptions, int taskId) {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public void setLaunchWindowingMode(ActivityOptions activityOptions, int windowingMode) {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public void setRotationAnimationHint(int hint) {
        throw new UnsupportedOperationException("no Thub core");
    }

    // The body of a Thub call that ThubMultiRunnable runs.
    public static Object optionValueAction(TranThubActivityOptions options, int value) {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public Bundle toBundle() {
        throw new UnsupportedOperationException("no Thub core");
    }
}
