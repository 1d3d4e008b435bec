// Stand-in for the vendor system-SDK's adapter contract (com.transsion.hubsdk, not served): the calls TranWindowConfiguration makes.
package com.transsion.hubsdk.interfaces.app;

import android.content.res.Configuration;
import android.graphics.Rect;

public interface ITranWindowConfigurationAdapter {
    Rect getBounds(Configuration configuration);

    boolean inMultiWindowMode(int windowingMode);

    boolean isThunderbackWindow(Configuration configuration);
}
