// Stand-in for the vendor system-SDK's adapter contract (com.transsion.hubsdk, not served): the methods that `TranAospActivityOptions` implements.
package com.transsion.hubsdk.interfaces.app;

import android.app.ActivityOptions;
import android.os.Bundle;

public interface ITranActivityOptionsAdapter {
    ActivityOptions fromBundle(final Bundle bOptions);
    void setDisallowEnterPictureInPictureWhileLaunching(boolean disallow);
    void setLaunchTaskId(ActivityOptions activityOptions, int taskId);
    void setLaunchWindowingMode(ActivityOptions activityOptions, int windowingMode);
    void setRotationAnimationHint(int hint);
    Bundle toBundle();
}
