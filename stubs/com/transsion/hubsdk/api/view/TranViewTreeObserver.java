// Stand-in for the vendor system-SDK's view-tree facade (com.transsion.hubsdk.api, not served): the insets listener
// contract that TranAospViewTreeObserver forwards to.
package com.transsion.hubsdk.api.view;

import android.graphics.Region;

public class TranViewTreeObserver {
    public interface ITranOnComputeInternalInsetsListener {
        void onComputeInternalInsets(Region region);
    }
}
