// Stand-in for the vendor system-SDK's Thub back-end (com.transsion.hubsdk, a vendor system service, not served):
// no Thub core exists here (TranVersion says so), so the facade never picks it; each call refuses.
package com.transsion.hubsdk.core.view;

import android.view.View;
import android.view.Window;

import com.transsion.hubsdk.interfaces.view.ITranViewAdapter;

public class TranThubView implements ITranViewAdapter {
    @Override
    public boolean hasSetKeyListener(View view) {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public boolean isRecreateDisplayList(View view) {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public void setSystemUiVisibility(Window window, int flag) {
        throw new UnsupportedOperationException("no Thub core");
    }
}
