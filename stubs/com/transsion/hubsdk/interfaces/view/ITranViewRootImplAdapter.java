// Stand-in for the vendor system-SDK's adapter contract (com.transsion.hubsdk, not served): the calls TranThubViewRootImpl forwards.
package com.transsion.hubsdk.interfaces.view;

import android.graphics.drawable.Drawable;
import android.view.View;

public interface ITranViewRootImplAdapter {
    Drawable createBackgroundBlurDrawable(View view, int effect, int borderColor, float cornerRadius);

    Drawable createBackgroundBlurDrawable(View view, int effect);

    void notifyInsetsChanged(View host);
}
