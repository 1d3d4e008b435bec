/*
 * Converts a loaded unified native ad into a TAdNativeInfo and builds ad requests that carry
 * registered test device ids. getTAdNativeInfo copies the text fields, an icon and at most one
 * media entry into the info, and wraps the ad in a NativeAdWrapper whose validity checks read back
 * from the ad or from the info's image list. Test device ids collect in a static list through
 * addTestDevices and are applied to every request getAdRequest builds, so they only affect
 * requests built after they are added.
 */
package com.zero.admoblibrary.util;

import android.os.Handler;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.zero.common.base.BaseNative;
import com.zero.common.bean.NativeAdWrapper;
import com.zero.common.bean.TAdNativeInfo;

import java.util.ArrayList;
import java.util.List;

public class PlatformUtil {
    public static List<String> deviceIds = new ArrayList<>();

    /**
     * Returns null when nativeAd is null or not a UnifiedNativeAd; baseNative must be non-null
     * because its ad source and priority are copied into the result.
     */
    public static TAdNativeInfo getTAdNativeInfo(Object nativeAd, int adt, int ttl,BaseNative baseNative) {
        if (nativeAd != null) {
            List<TAdNativeInfo.Image> list = new ArrayList<>();
            if (nativeAd instanceof UnifiedNativeAd) {
                final TAdNativeInfo info = new TAdNativeInfo();
                UnifiedNativeAd unifiedNativeAd = (UnifiedNativeAd) nativeAd;
                // The wrapper captures info, so isImageValid reflects the list set by setImageList
                // further down rather than anything known at construction.
                info.setNativeAdWrapper(new NativeAdWrapper<UnifiedNativeAd>(unifiedNativeAd,baseNative) {
                    @Override
                    public void destroy() {
                        getNativeAd().destroy();
                    }

                    @Override
                    public boolean isIconValid() {
                        // An icon that has only a URI and no loaded drawable counts as invalid
                        // here.
                        return getNativeAd().getIcon() != null && getNativeAd().getIcon().getDrawable() != null;
                    }

                    @Override
                    public boolean isImageValid() {
                        return info.getImageList().size() > 0;
                    }

                    @Override
                    public boolean isMaterielValid() {
                        return true;
                    }
                });
                if (unifiedNativeAd.getHeadline() != null) {
                    info.setTitle(unifiedNativeAd.getHeadline().toString());
                }
                if (unifiedNativeAd.getBody() != null) {
                    info.setDescription(unifiedNativeAd.getBody().toString());
                }
                if (unifiedNativeAd.getCallToAction() != null) {
                    info.setAdCallToAction(unifiedNativeAd.getCallToAction().toString());
                }
                if (unifiedNativeAd.getStarRating() != null) {
                    // The Double rating becomes text by string concatenation, e.g. 4.5 becomes
                    // "4.5".
                    info.setRating(unifiedNativeAd.getStarRating()+"");
                }

                TAdNativeInfo.Image icon = null;
                if (unifiedNativeAd.getIcon() != null) {
                    icon = new TAdNativeInfo.Image();
                    // A loaded drawable takes precedence; the URI string is stored only when no
                    // drawable is present.
                    if (unifiedNativeAd.getIcon().getDrawable() != null) {
                        icon.setDrawable(unifiedNativeAd.getIcon().getDrawable());
                    } else {
                        icon.setUrl(unifiedNativeAd.getIcon().getUri().toString());
                    }
                }
                info.setIcon(icon);

                VideoController videoController=unifiedNativeAd.getVideoController();
                // Video wins over images: the entry holds only the aspect ratio, e.g. a 16:9 video
                // gives about 1.78, with no drawable or URL.
                if (videoController!=null && videoController.hasVideoContent()){
                    TAdNativeInfo.Image image = new TAdNativeInfo.Image();
                    image.setRatio(videoController.getAspectRatio());
                    list.add(image);
                }else if (unifiedNativeAd.getImages() != null && !unifiedNativeAd.getImages().isEmpty()) {
                    TAdNativeInfo.Image image = new TAdNativeInfo.Image();
                    if (unifiedNativeAd.getImages().get(0) != null) {
                        image.setDrawable(unifiedNativeAd.getImages().get(0).getDrawable());
                    }
                    if (unifiedNativeAd.getImages().get(0) != null && unifiedNativeAd.getImages().get(0).getUri() != null) {
                        image.setUrl(unifiedNativeAd.getImages().get(0).getUri().toString());
                    }
                    list.add(image);
                }
                info.setImageList(list);
                info.setSource(-62);
                info.setAdt(adt);
                info.setTtl(ttl);
                info.setAdSource(baseNative.getAdSource());
                info.setPriority(baseNative.getPriority());
                return info;
            }
        }
        return null;
    }

    /**
     * Ids are appended without a duplicate check, so adding the same id twice registers it twice.
     */
    public static void addTestDevices(String id) {
        deviceIds.add(id);
    }

    public static AdRequest getAdRequest() {
        AdRequest.Builder builder = new AdRequest.Builder();
        // With no registered ids the builder produces a plain request.
        if (deviceIds.size() > 0) {
            for (String deviceId : deviceIds) {
                builder.addTestDevice(deviceId);
            }
        }
        return builder.build();
    }

    public static Handler handler;
}
