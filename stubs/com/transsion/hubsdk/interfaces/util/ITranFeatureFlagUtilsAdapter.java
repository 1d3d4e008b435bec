// Stand-in for the vendor system-SDK's adapter contract (com.transsion.hubsdk, not served): the call TranFeatureFlagUtils makes.
package com.transsion.hubsdk.interfaces.util;

import android.content.Context;

public interface ITranFeatureFlagUtilsAdapter {
    boolean isEnabled(Context context, String experimentName);
}
