// Stand-in for the vendor system-SDK's adapter contract (com.transsion.hubsdk, not served): the call TranToastPresenter makes.
package com.transsion.hubsdk.interfaces.widget;

import android.content.Context;
import android.view.View;

public interface ITranToastPresenterAdapter {
    View getTextToastView(Context ctx, CharSequence text);
}
