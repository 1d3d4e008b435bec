/*
 * Forwards view-root operations, the two blur-drawable factories and the inset-change
 * notification, to a TranViewRootImpl built in the instance initializer, returning its results
 * unchanged.
 */
package com.transsion.hubsdk.core.view;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.transsion.hubsdk.interfaces.view.ITranViewRootImplAdapter;
import com.transsion.hubsdk.view.TranViewRootImpl;

public class TranThubViewRootImpl implements ITranViewRootImplAdapter {

    private TranViewRootImpl mTranViewRootImpl = null;
    {
        mTranViewRootImpl = new TranViewRootImpl();
    }

    @Override
    public Drawable createBackgroundBlurDrawable(View view, int effect,
                                                 int borderColor, float cornerRadius) {
        return mTranViewRootImpl.createBackgroundBlurDrawable(view, effect, borderColor, cornerRadius);
    }

    @Override
    public Drawable createBackgroundBlurDrawable(View view, int effect) {
        // The two-argument overload is also delegated directly, leaving any default border color
        // and corner radius to TranViewRootImpl.
        return mTranViewRootImpl.createBackgroundBlurDrawable(view, effect);
    }

    @Override
    public void notifyInsetsChanged(View host) {
        mTranViewRootImpl.notifyInsetsChanged(host);
    }
}
