/*
 * Ad record filled from JSON by Gson and handed around as IAdData. Because it is Serializable, it
 * and its nested Image, Icon, Logo and Graphics types can be written with Java serialization. Many
 * IAdData accessors read a public field directly, such as width from w, landingPage from
 * landing_url and h5 from adm, while others return fixed values regardless of the fields. Tracker
 * URL lists are rebuilt from the nested beans on each call.
 */
package com.zero.tan.data.remote.bean;

import com.google.gson.annotations.SerializedName;
import com.zero.ta.common.ad.data.IAdData;
import com.zero.tan.data.remote.bean.response.ClickUrlBean;
import com.zero.tan.data.remote.bean.response.ImptrackersBean;
import com.zero.tan.data.remote.bean.response.NativeBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AdItem implements IAdData, Serializable {

    public String adm;
    public String callToAction;
    public String sponsored;
    public String title;
    public Image image;
    public Icon icon;
    public String rating;
    public String likes;
    public String downloads;
    public int h;
    public int w;
    public String ver;
    public int html_flag;
    public int adSource;
    public String adId;
    public String placementId;
    public String rid;
    public int adType;
    public int adh;
    public int waitTime;
    public String landing_url;
    public String deeplink;
    public String skipUrl;
    public String iurl;
    public int matType;
    public int offline_time;
    public String cId;
    public String pu_url;
    public float price;
    public String pkgs;
    public String pkgname;
    public String pkgver;
    public int webview;
    public String pkgmd5;
    public int dataSource;
    public int startStatus;
    public String third_cache_url;
    public String thirdCacheRequestUrl;
    public String data;
    public String data2;
    public int img_fill_type;
    public int startTime;
    public int admob_type;
    public int adw;
    /**
     * Gson maps JSON keys to field names; these annotations name the keys explicitly, and each
     * matches its field name.
     */
    @SerializedName("clkUrlsList")
    public List<ClickUrlBean> clkUrlsList;
    @SerializedName("imptrackers")
    public List<ImptrackersBean> imptrackers;
    public String fill_url;
    public Logo logo;
    public Graphics graphics;
    @SerializedName("natives")
    public List<NativeBean.AssetsBean> natives;
    /**
     * Returns 0 whatever the adType field holds; creativeType and trackCacheTime also return 0.
     */
    public int adType(){
        return 0;
    }

    public int creativeType(){
        return 0;
    };
    public int trackCacheTime() {
        return 0;
    };

    /**
     * Returns null rather than the adm field; the markup held in adm is exposed through h5.
     */
    @Override
    public String adm() {
        return null;
    }

    @Override
    public String bundle() {
        return null;
    }

    @Override
    public int width() {
        return w;
    }

    @Override
    public int height() {
        return h;
    }

    @Override
    public String rid() {
        return rid;
    }

    @Override
    public String deepLink() {
        return deeplink;
    }

    /**
     * Does nothing, so deeplink keeps its deserialized value; setMediaType is likewise a no-op.
     */
    @Override
    public void setDeepLink(String deepLink) {
    }

    @Override
    public String landingPage() {
        return landing_url;
    }

    @Override
    public int getMediaType() {
        return 0;
    }

    @Override
    public void setMediaType(int mediaType) {
    }

    @Override
    public Object getVideo() {
        return null;
    }

    @Override
    public String id() {
        return adId;
    }


    /**
     * Returns null, independent of the public cacheNum field declared further down.
     */
    public String cacheNum() {
        return null;
    }

    @Override
    public String splashImage() {
        return iurl;
    }


    /**
     * Reads image.url directly, so image must be non-null; splashNativeIcon has the same rule for
     * icon.
     */
    @Override
    public String splashNativeImage() {
        return image.url;
    }

    @Override
    public String splashNativeIcon() {
        return icon.url;
    }

    @Override
    public int dataSource() {
        return dataSource;
    }

    public String cacheNum = "";
    @Override
    public long rts() {
        return rts;
    }

    /**
     * Public and 0 by default; rts() returns it as is.
     */
    public long rts = 0;


    @Override
    public List<String> impTrackUrl() {
        // Collects each tracker's url in list order, keeping duplicates and null urls, so two
        // trackers give a two-item list. A null or empty imptrackers gives an empty list, never
        // null, and a new list is built on each call.
        List<String> imp = new ArrayList<>();
        if (imptrackers != null && imptrackers.size() > 0) {
            for (ImptrackersBean urlsBean : imptrackers) {
                imp.add(urlsBean.url);
            }
            return imp;
        }
        return imp;
    }

    @Override
    public List<String> clickTrackUrl() {
        // Follows the same rule as impTrackUrl, applied to clkUrlsList.
        List<String> cli = new ArrayList<>();
        if (clkUrlsList != null && clkUrlsList.size() > 0) {
            for (ClickUrlBean urlsBean : clkUrlsList) {
                cli.add(urlsBean.url);
            }
            return cli;
        }
        return cli;
    }

    @Override
    public int splashCountTime() {
        return startTime;
    }

    @Override
    public int materielType() {
        return matType;
    }

    @Override
    public String h5() {
        return adm;
    }

    @Override
    public String imageUrl() {
        return iurl;
    }

    /**
     * The nested image descriptors share the same url, w and h shape, and are Serializable so that
     * AdItem stays serializable.
     */
    public static class Graphics implements Serializable {
        public String url;
        public int w;
        public int h;
    }

    public static class Logo implements Serializable {
        public String url;
        public int w;
        public int h;
    }

    public static class Image implements Serializable {
        public String url;
        public int w;
        public int h;
    }

    public static class Icon implements Serializable {
        public String url;
        public int w;
        public int h;
    }

}
