// Stand-in for the vendor system-SDK's AOSP back-end (com.transsion.hubsdk, not served): the text toast's view through android.widget.ToastPresenter.
package com.transsion.hubsdk.aosp.widget;

import android.content.Context;
import android.view.View;
import android.widget.ToastPresenter;

import com.transsion.hubsdk.interfaces.widget.ITranToastPresenterAdapter;

public class TranAospToastPresenter implements ITranToastPresenterAdapter {
    @Override
    public View getTextToastView(Context ctx, CharSequence text) {
        return ToastPresenter.getTextToastView(ctx, text);
    }
}
