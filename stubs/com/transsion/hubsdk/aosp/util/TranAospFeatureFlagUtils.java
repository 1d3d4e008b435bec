// Stand-in for the vendor system-SDK's AOSP back-end (com.transsion.hubsdk, not served): feature flags through android.util.FeatureFlagUtils.
package com.transsion.hubsdk.aosp.util;

import android.content.Context;
import android.util.FeatureFlagUtils;

import com.transsion.hubsdk.interfaces.util.ITranFeatureFlagUtilsAdapter;

public class TranAospFeatureFlagUtils implements ITranFeatureFlagUtilsAdapter {
    @Override
    public boolean isEnabled(Context context, String experimentName) {
        return FeatureFlagUtils.isEnabled(context, experimentName);
    }
}
