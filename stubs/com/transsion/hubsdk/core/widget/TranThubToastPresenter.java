// Stand-in for the vendor system-SDK's Thub back-end (com.transsion.hubsdk, a vendor system service, not served):
// no Thub core exists here (TranVersion says so), so the facade never picks it; each call refuses.
package com.transsion.hubsdk.core.widget;

import android.content.Context;
import android.view.View;

import com.transsion.hubsdk.interfaces.widget.ITranToastPresenterAdapter;

public class TranThubToastPresenter implements ITranToastPresenterAdapter {
    @Override
    public View getTextToastView(Context ctx, CharSequence text) {
        throw new UnsupportedOperationException("no Thub core");
    }
}
