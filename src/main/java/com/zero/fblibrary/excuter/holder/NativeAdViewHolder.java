/*
 * Builds the view tree for an Audience Network native ad inside the common view-holder flow.
 * getContainer inflates a NativeAdLayout and keeps it, and the create methods return the SDK's own
 * icon, media and ad-choices views. createChoicesView passes the stored layout to AdOptionsView,
 * so getContainer must run first. addContentView places content into that layout, and destroy
 * releases the media view and empties the layout, leaving both fields null.
 */
package com.zero.fblibrary.excuter.holder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.zero.common.base.BaseNativeViewHolder;
import com.zero.common.bean.NativeVideoParam;
import com.zero.common.bean.TAdNativeInfo;
import com.zero.fblibrary.R;

public class NativeAdViewHolder extends BaseNativeViewHolder {
    private NativeAdLayout nativeAdLayout;
    private MediaView mediaView;

    @Override
    public View getContainer(ViewGroup parent) {
        // Inflated with the application context and attachToRoot false, so the caller decides
        // where the layout is attached.
        nativeAdLayout = (NativeAdLayout) LayoutInflater.from(parent.getContext().getApplicationContext()).inflate(R.layout.fb_native_ad_view, parent, false);
        return nativeAdLayout;
    }

    @Override
    protected View createChoicesView(Context context, TAdNativeInfo tAdNativeInfo) {
        LinearLayout adChoicesContainer = new LinearLayout(context);
        // Assumes the wrapper holds a NativeAdBase, as built by PltatformUtil.getTAdNativeInfo;
        // any other type throws ClassCastException.
        NativeAdBase nativeAdBase = (NativeAdBase) tAdNativeInfo.getNativeAdWrapper().getNativeAd();
        AdOptionsView adChoicesView = new AdOptionsView(context, nativeAdBase, nativeAdLayout);
        adChoicesContainer.addView(adChoicesView, 0);
        return adChoicesContainer;
    }

    @Override
    protected View createIconView(Context context) {
        AdIconView adIconView = new AdIconView(context);
        return adIconView;
    }

    @Override
    protected View createMediaView(Context context, TAdNativeInfo tAdNativeInfo, NativeVideoParam nativeVideoParam) {
        mediaView = new MediaView(context);
        return mediaView;
    }

    @Override
    public void addContentView(View view) {
        // Before getContainer or after destroy the layout is null, and the view is silently
        // dropped.
        if (nativeAdLayout != null)
            nativeAdLayout.addView(view);
    }

    @Override
    public void setIconDrawable(Drawable drawable) {

    }

    @Override
    public void destroy() {
        super.destroy();
        if (mediaView != null) {
            mediaView.destroy();
            mediaView = null;
        }
        if (nativeAdLayout != null) {
            nativeAdLayout.removeAllViews();
            nativeAdLayout = null;
        }

    }
}
