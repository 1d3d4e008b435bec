// Stand-in for the vendor system-SDK's AOSP back-end (com.transsion.hubsdk, not served): the rotation lock through com.android.internal.view.RotationPolicy.
package com.transsion.hubsdk.aosp.internal.view;

import android.content.Context;
import com.android.internal.view.RotationPolicy;

import com.transsion.hubsdk.interfaces.internal.view.ITranRotationPolicyAdapter;

public class TranAospRotationPolicy implements ITranRotationPolicyAdapter {
    @Override
    public boolean isRotationLocked(Context context) {
        return RotationPolicy.isRotationLocked(context);
    }
}
