/*
 * Lazily inflates one unified native ad view from the application context and uses it as the
 * container that every child view is registered on, so the Google SDK can bind and track the ad.
 * Callers are expected to get the container first, then add content, register the headline, body,
 * call-to-action, icon and media views, and set the ad. Each of those setters checks the container
 * for null, so calls made before getContainer or after destroy do nothing. destroy clears and
 * destroys the container and drops the reference, so a later getContainer inflates a fresh one.
 */
package com.zero.admoblibrary.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.zero.common.R;
import com.zero.common.base.BaseNativeViewHolder;
import com.zero.common.bean.AdSourceConfig;
import com.zero.common.bean.NativeVideoParam;
import com.zero.common.bean.TAdNativeInfo;

import java.util.List;

/**
 * admob填充广告的view holder
 */
public class NativeAdViewHolder extends BaseNativeViewHolder {

    /**
     * Created on the first getContainer call and set back to null by destroy.
     */
    private UnifiedNativeAdView unifiedAdView;

    @Override
    public View getContainer(ViewGroup parent) {
        // Reusing the existing view keeps the same instance across repeated calls, so views
        // registered earlier stay attached.
        if (unifiedAdView == null) {
            unifiedAdView = (UnifiedNativeAdView) LayoutInflater.from(parent
                    .getContext().getApplicationContext()).inflate(
                    R.layout.google_native_app_unified_ad_view, parent, false);
        }
        return unifiedAdView;
    }

    @Override
    public void destroy() {
        super.destroy();
        // Children are removed before destroy so they can be reused or collected, and the field is
        // nulled so the setters stop touching a destroyed view.
        if (unifiedAdView != null) {
            unifiedAdView.removeAllViews();
            unifiedAdView.destroy();
            unifiedAdView = null;
        }
    }

    @Override
    protected View createMediaView(Context context, TAdNativeInfo mAdInfo, NativeVideoParam videoParam) {
        // An ImageView is chosen only when the media view flag is off and the first image has a
        // drawable or a non-empty URL; a video entry built by PlatformUtil has neither, so it
        // falls through to a MediaView.
        if (!AdSourceConfig.isUseMediaView) {
            List<TAdNativeInfo.Image> imageUrls= mAdInfo.getImageList();
            if (imageUrls != null && !imageUrls.isEmpty()) {
                TAdNativeInfo.Image image = imageUrls.get(0);
                if (image.getDrawable() != null || !TextUtils.isEmpty(image.getUrl())) {
                    return new ImageView(context);
                }
            }
        }
        return new MediaView(context);
    }

    @Override
    public void addContentView(View contentView) {
        if (unifiedAdView != null) {
            unifiedAdView.addView(contentView);
        }
    }

    @Override
    public void setBodyView(View bodyView) {
        if (unifiedAdView != null) {
            unifiedAdView.setBodyView(bodyView);
        }
    }

    @Override
    public void setCallToActionView(View callToActionView) {
        if (unifiedAdView != null) {
            unifiedAdView.setCallToActionView(callToActionView);
        }
    }

    @Override
    public void setHeadlineView(View headlineView) {
        if (unifiedAdView != null) {
            unifiedAdView.setHeadlineView(headlineView);
        }
    }

    @Override
    public void setMediaView(View mediaView) {
        if (unifiedAdView != null) {
            // The type chosen in createMediaView decides the slot: a MediaView is registered as
            // media, any other view as the image view.
            if (mediaView instanceof MediaView){
                unifiedAdView.setMediaView((MediaView) mediaView);
            } else {
                unifiedAdView.setImageView(mediaView);
            }
        }
    }

    @Override
    public void setNativeAd(TAdNativeInfo mAdInfo) {
        Object nativeAd = mAdInfo.getNativeAdWrapper().getNativeAd();
        // Only ads that really are UnifiedNativeAd instances are bound; other ad objects leave the
        // container without an ad.
        if (unifiedAdView != null && nativeAd instanceof UnifiedNativeAd) {
            unifiedAdView.setNativeAd((UnifiedNativeAd) nativeAd);
        }
    }

    @Override
    public void setIconView(View iconView) {
        if (unifiedAdView != null) {
            unifiedAdView.setIconView(iconView);
        }
    }

}
