/*
 * Static helpers around the Audience Network AdSettings and native ad types. The test-device
 * methods forward to AdSettings. findFbMediaViewAndIconView walks a view tree and collects the
 * SDK's icon and media views. getTAdNativeInfo converts a loaded NativeAd or NativeBannerAd into
 * the common TAdNativeInfo, wrapping the SDK object so that validity, expiry and destruction
 * checks go back to it.
 */
package com.zero.fblibrary.excuter.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.Ad;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeBannerAd;
import com.zero.common.base.BaseNative;
import com.zero.common.bean.NativeAdWrapper;
import com.zero.common.bean.TAdNativeInfo;
import com.zero.common.utils.Preconditions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PltatformUtil {
    /**
     * Public, static and mutable, so any code may replace it; it stays null until ExistsCheck.init
     * assigns it.
     */
    public static Handler handler = null;

    public static void setDebugBuild(boolean enabled) {
        AdSettings.setDebugBuild(enabled);
    }

    /**
     * Registers this device as a test device, using the device hash id the
     * Audience Network SDK stored in its shared preferences, unless the
     * device is already in test mode.
     *
     * @param context A Context used for reading the shared preferences.
     */
    public static void addTestDevice(Context context) {
        if (!AdSettings.isTestMode(context)) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("FBAdPrefs", Context.MODE_PRIVATE);
            // A missing key gives null, and the TextUtils check skips null or empty values, so
            // nothing is registered until the SDK has stored a hash.
            String deviceIdHash = sharedPreferences.getString("deviceIdHash", null);
            if (!TextUtils.isEmpty(deviceIdHash)) {
                AdSettings.addTestDevice(deviceIdHash);
            }
        }
    }

    /**
     * Adds the specified device hash ids to the list of test devices.
     *
     * @param hashedDeviceIds A collection of hashed device ids
     */
    public static void addTestDevices(Collection<String> hashedDeviceIds) {
        AdSettings.addTestDevices(hashedDeviceIds);
    }

    /**
     * Removes all previously set test devices.
     */
    public static void clearTestDevices() {
        AdSettings.clearTestDevices();
    }

    /**
     * Checks whether the current device is a test device
     *
     * @param context A Context used for looking up values from shared
     *                preferences
     * @return True if the current device is registered as a test device.
     */
    public static boolean isTestMode(Context context) {
        return AdSettings.isTestMode(context);
    }

    /**
     * Searches depth-first in child order. An AdIconView or MediaView is appended and not searched
     * further, any other ViewGroup is searched recursively, and plain views are ignored. The root
     * itself is never tested, and resultList is checked with Preconditions.checkNotNull first.
     * Example: root > [LinearLayout > [MediaView], AdIconView] yields [MediaView, AdIconView].
     */
    @SuppressLint("RestrictedApi")
    public static void findFbMediaViewAndIconView(ViewGroup viewGroup, List<View> resultList) {
        Preconditions.checkNotNull(resultList);
        final int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = viewGroup.getChildAt(i);

            if (child instanceof AdIconView) {
                resultList.add(child);
            } else if (child instanceof com.facebook.ads.MediaView) {
                resultList.add(child);
            } else if (child instanceof ViewGroup) {
                findFbMediaViewAndIconView((ViewGroup) child, resultList);
            }
        }
    }

    /**
     * Returns null for a null ad and for any Ad that is neither a NativeAd nor a NativeBannerAd.
     * Both branches fill the same text fields, the fixed source value -61, adt, a TTL taken from
     * validTime, and baseNative's ad source and priority, so baseNative must be non-null. For icon
     * and images, only width and height are copied.
     */
    public static TAdNativeInfo getTAdNativeInfo(final Ad fbAd, final int adt, final int validTime, final BaseNative baseNative) {
        if (fbAd == null) return null;
        // Shared by both branches. A NativeBannerAd leaves it empty, and a NativeAd adds at most
        // one cover image.
        List<TAdNativeInfo.Image> listImage = new ArrayList<TAdNativeInfo.Image>();
        if (fbAd instanceof NativeAd) {
            final TAdNativeInfo adNativeInfo = new TAdNativeInfo();
            final NativeAd nativeAd = (NativeAd) fbAd;
            adNativeInfo.setAdId(nativeAd.getId());
            adNativeInfo.setTitle(nativeAd.getAdvertiserName());
            adNativeInfo.setDescription(nativeAd.getAdBodyText());
            adNativeInfo.setSocialContext(nativeAd.getAdSocialContext());
            adNativeInfo.setSponsoredTranslation(nativeAd.getSponsoredTranslation());
            adNativeInfo.setAdCallToAction(nativeAd.getAdCallToAction());
            adNativeInfo.setSource(-61);
            // Left null when the SDK reports no icon, so consumers get a null icon rather than an
            // empty Image.
            TAdNativeInfo.Image icon = null;
            if (nativeAd.getAdIcon() != null) {
                icon = new TAdNativeInfo.Image();
                icon.setWidth(nativeAd.getAdIcon().getWidth());
                icon.setHeight(nativeAd.getAdIcon().getHeight());
            }
            adNativeInfo.setIcon(icon);
            if (nativeAd.getAdCoverImage() != null) {
                TAdNativeInfo.Image image = new TAdNativeInfo.Image();
                image.setWidth(nativeAd.getAdCoverImage().getWidth());
                image.setHeight(nativeAd.getAdCoverImage().getHeight());
                listImage.add(image);
            }
            adNativeInfo.setImageList(listImage);
            // The anonymous wrapper keeps the SDK ad and baseNative. isExpired reads the SDK's
            // isAdInvalidated, the icon and image checks test whether the SDK still reports those
            // assets, isMaterielValid is always true, and destroy destroys the SDK ad.
            adNativeInfo.setNativeAdWrapper(new NativeAdWrapper<NativeAd>(nativeAd, baseNative) {
                @Override
                public boolean isMaterielValid() {
                    return true;
                }

                @Override
                public boolean isIconValid() {
                    return getNativeAd().getAdIcon() != null;
                }

                @Override
                public boolean isExpired() {
                    return nativeAd.isAdInvalidated();
                }

                @Override
                public boolean isImageValid() {
                    return getNativeAd().getAdCoverImage() != null;
                }

                @Override
                public void destroy() {
                    getNativeAd().destroy();
                }
            });
            adNativeInfo.setAdt(adt);
            adNativeInfo.setTtl(validTime);
            adNativeInfo.setAdSource(baseNative.getAdSource());
            adNativeInfo.setPriority(baseNative.getPriority());
            return adNativeInfo;
        } else if (fbAd instanceof NativeBannerAd) {
            final TAdNativeInfo adNativeInfo = new TAdNativeInfo();
            final NativeBannerAd nativeBannerAd = (NativeBannerAd) fbAd;
            adNativeInfo.setAdId(nativeBannerAd.getId());
            adNativeInfo.setTitle(nativeBannerAd.getAdvertiserName());
            adNativeInfo.setDescription(nativeBannerAd.getAdBodyText());
            adNativeInfo.setSocialContext(nativeBannerAd.getAdSocialContext());
            adNativeInfo.setSponsoredTranslation(nativeBannerAd.getSponsoredTranslation());
            adNativeInfo.setAdCallToAction(nativeBannerAd.getAdCallToAction());
            adNativeInfo.setSource(-61);
            TAdNativeInfo.Image icon = null;
            if (nativeBannerAd.getAdIcon() != null) {
                icon = new TAdNativeInfo.Image();
                icon.setWidth(nativeBannerAd.getAdIcon().getWidth());
                icon.setHeight(nativeBannerAd.getAdIcon().getHeight());
            }
            adNativeInfo.setIcon(icon);
            adNativeInfo.setImageList(listImage);
            adNativeInfo.setNativeAdWrapper(new NativeAdWrapper<NativeBannerAd>(nativeBannerAd, baseNative) {
                @Override
                public boolean isMaterielValid() {
                    return true;
                }

                @Override
                public boolean isIconValid() {
                    return getNativeAd().getAdIcon() != null;
                }

                @Override
                public boolean isExpired() {
                    return nativeBannerAd.isAdInvalidated();
                }

                @Override
                public boolean isImageValid() {
                    return false;
                }

                @Override
                public void destroy() {
                    getNativeAd().destroy();
                }
            });
            adNativeInfo.setAdt(adt);
            adNativeInfo.setTtl(validTime);
            adNativeInfo.setAdSource(baseNative.getAdSource());
            adNativeInfo.setPriority(baseNative.getPriority());
            return adNativeInfo;
        }
        return null;
    }
}
