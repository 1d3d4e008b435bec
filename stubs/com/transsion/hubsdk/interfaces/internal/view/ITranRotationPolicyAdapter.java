// Stand-in for the vendor system-SDK's adapter contract (com.transsion.hubsdk, not served): the call TranRotationPolicy makes.
package com.transsion.hubsdk.interfaces.internal.view;

import android.content.Context;

public interface ITranRotationPolicyAdapter {
    boolean isRotationLocked(Context context);
}
