/*
 * Carries one native ad's display assets and lifecycle for caching: text fields, an icon, an image
 * list, and a NativeAdWrapper that performs view registration, validity checks and destruction.
 * Calls that need the wrapper forward to it and fall back to a no-op, false or null when it is
 * absent; isExpired is the exception and requires it. Cache expiry comes from a ttl in minutes,
 * counted from object creation, combined with the wrapper's own expiry. release frees the wrapper
 * and bitmaps once, and destroyAd also drops the image references.
 */
package com.zero.common.bean;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.zero.common.interfacz.ICacheAd;
import com.zero.common.utils.BitmapUtil;

import java.util.List;

public class TAdNativeInfo implements ICacheAd {

    private String adId;
    private String cId;
    private String title;
    private String description;
    private String description2;
    private List<Image> imageList;
    private Image icon;
    private NativeAdWrapper nativeAdWrapper;
    private String adCallToAction;
    private String sponsored;
    private String rating;
    private String likes;
    private String downloads;
    private String pkgs;
    /**
     * Defaults to AD_TAN (-60) until setSource supplies another AdSource code.
     */
    private int source = CommonConstants.AdSource.AD_TAN;
    private String socialContext;
    private String sponsoredTranslation;
    private String price;
    private String saleprice;
    private String display;
    private String brand;
    private int adt;
    private int ttl;
    public int mime;
    /**
     * Starts at Integer.MAX_VALUE when no priority is set.
     */
    private int priority = Integer.MAX_VALUE;
    /**
     * Set at the end of release so that later release calls return at once.
     */
    private boolean mIsRelease;
    /**
     * Captured when the object is created, not when it enters a cache; getValidTimeLimit measures
     * the ttl from this moment.
     */
    private long startCacheTime = System.currentTimeMillis();
    /**
     * Separate from source: only the ICacheAd accessors read or write it, and toString omits it.
     */
    private int adSource;

    @Override
    public void setAdSource(int adSource) {
        this.adSource = adSource;
    }

    @Override
    public int getAdSource() {
        return adSource;
    }

    /**
     * One image asset: its URL, an optional loaded drawable, its size, its ratio and a cached flag
     * that neither canUse nor release consults.
     */
    public static class Image {
        private String url;
        private Drawable drawable;
        private int width;
        private int height;
        private float ratio;
        private boolean cached;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public Drawable getDrawable() {
            return drawable;
        }

        public boolean isCached() {
            return cached;
        }

        public void setCached(boolean cached) {
            this.cached = cached;
        }

        public void setDrawable(Drawable drawable) {
            this.drawable = drawable;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public float getRatio() {
            return ratio;
        }

        public void setRatio(float ratio) {
            this.ratio = ratio;
        }

        @Override
        public String toString() {
            return "Image{" +
                    "url='" + url + '\'' +
                    ", drawable=" + drawable +
                    ", width=" + width +
                    ", height=" + height +
                    ", ratio=" + ratio +
                    '}';
        }

        /**
         * Returns false when there is no drawable, and false for a BitmapDrawable whose bitmap is
         * null or recycled; any other drawable type counts as usable without a check.
         */
        public boolean canUse() {
            if (drawable == null) {
                return false;
            }

            boolean isInvalid = false;
            if (drawable instanceof BitmapDrawable) {
                Bitmap bmp = ((BitmapDrawable) drawable).getBitmap();
                isInvalid = bmp == null || bmp.isRecycled();
            }
            return !isInvalid;
        }

        /**
         * Only a BitmapDrawable is recycled and cleared; other drawables stay set, so canUse can
         * still return true after release.
         */
        public void release() {
            if (drawable != null && drawable instanceof BitmapDrawable) {
                BitmapUtil.recycle(((BitmapDrawable) drawable).getBitmap());
                drawable = null;
            }
        }
    }

    /**
     * 广告返回的唯一Id
     */
    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    @Override
    public String getCid() {
        return cId;
    }
    /**
     * The setter is spelled setcId while the getter is getCid; both use the same cId field.
     */
    public void setcId(String cId) {
        this.cId = cId;
    }

    @Override
    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    /**
     * 广告的标题
     */
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 广告描述
     */
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription2() {
        return description2;
    }

    public void setDescription2(String description2) {
        this.description2 = description2;
    }

    /**
     * 广告的图片大图
     */
    public List<Image> getImageList() {
        return imageList;
    }

    public Image getIcon() {
        return icon;
    }

    /**
     * Stores the list reference itself, so destroyAd later clears the caller's list as well.
     */
    public void setImageList(List<Image> imageList) {
        this.imageList = imageList;
    }

    public void setIcon(Image icon) {
        this.icon = icon;
    }

    public void setNativeAdWrapper(NativeAdWrapper nativeAdWrapper) {
        this.nativeAdWrapper = nativeAdWrapper;
    }

    public NativeAdWrapper getNativeAdWrapper() {
        return this.nativeAdWrapper;
    }

    /**
     * 注册绑定View
     */
    public void registerViewForInteraction(ViewGroup container, List<View> clickableViewsList) {
        // Passes this object to the wrapper; without a wrapper nothing is registered and no error
        // is raised.
        if (nativeAdWrapper != null) {
            nativeAdWrapper.registerViewForInteraction(container, clickableViewsList, this);
        }
    }

    /**
     * Each validity check below reports false when no wrapper is set.
     */
    public boolean isImageValid() {
        return nativeAdWrapper != null ? nativeAdWrapper.isImageValid() : false;
    }

    public boolean isIconValid() {
        return nativeAdWrapper != null ? nativeAdWrapper.isIconValid() : false;
    }

    public boolean isMaterielValid() {
        return nativeAdWrapper != null ? nativeAdWrapper.isMaterielValid() : false;
    }

    public void unregisterView() {
        if (nativeAdWrapper != null) {
            nativeAdWrapper.unregisterView(this);
        }
    }

    /**
     * The mIsRelease guard makes repeated calls return without freeing anything twice.
     */
    public void release() {
        if (mIsRelease) {
            return;
        }

        if (nativeAdWrapper != null) {
            // The wrapper is destroyed before the icon and images release their bitmaps.
            nativeAdWrapper.destroy();
        }

        if (getIcon() != null) {
            getIcon().release();
        }

        List<Image> list = getImageList();
        // Skips a null or empty list; each Image frees only a bitmap-backed drawable.
        if (list != null && list.size() > 0) {
            for (Image image : list) {
                image.release();
            }
        }
        // Set only after every step has run, so an exception above leaves the object releasable
        // again.
        mIsRelease = true;
    }

    public boolean isRelease() {
        return mIsRelease;
    }

    public String getAdCallToAction() {
        return adCallToAction;
    }

    public void setAdCallToAction(String adCallToAction) {
        this.adCallToAction = adCallToAction;
    }

    /**
     * 对广告的赞助信息的描述
     */
    public String getSponsored() {
        return sponsored;
    }

    public void setSponsored(String sponsored) {
        this.sponsored = sponsored;
    }

    /**
     * JSON字符串，格式为：{"value":”101”, ”max”:”103”}
     *
     * @return 其中value表示星级，max表示最大星级。百分之123的分值可表示为{"value":"123", "max":"100”}，应用自行归一化
     */
    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    /**
     * 喜欢的人数
     */
    public String getLikes() {
        return likes;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    /**
     * 安装广告的下载次数
     */
    public String getDownloads() {
        return downloads;
    }

    public void setDownloads(String downloads) {
        this.downloads = downloads;
    }

    /**
     * 内容广告需要包含的内容
     */
    public String getPkgs() {
        return pkgs;
    }

    public void setPkgs(String pkgs) {
        this.pkgs = pkgs;
    }

    /**
     * 广告来源
     */
    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    /**
     * 社交语境资产
     */
    public String getSocialContext() {
        return socialContext;
    }

    public void setSocialContext(String socialContext) {
        this.socialContext = socialContext;
    }

    /**
     * 广告赞助翻译
     */
    public String getSponsoredTranslation() {
        return sponsoredTranslation;
    }

    public void setSponsoredTranslation(String sponsoredTranslation) {
        this.sponsoredTranslation = sponsoredTranslation;
    }

    /**
     * 价格中使用的货币格式
     */
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * 促销价格
     */
    public String getSaleprice() {
        return saleprice;
    }

    public void setSaleprice(String saleprice) {
        this.saleprice = saleprice;
    }

    /**
     * 显式包名String
     */
    public String getDisplay() {
        return display;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    /**
     * 品牌名称
     */
    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public int getAdt() {
        return adt;
    }

    public void setAdt(int adt) {
        this.adt = adt;
    }

    public int getTtl() {
        return ttl;
    }

    public void setTtl(int ttl) {
        this.ttl = ttl;
    }

    @Override
    public String getPlacementId() {
        // Returns null when either the wrapper or its ad implementation is missing.
        return (nativeAdWrapper != null && nativeAdWrapper.getAdImpl() != null) ? nativeAdWrapper.getAdImpl().getPlacementId() : null;
    }

    @Override
    public String toString() {
        // Omits priority, mime, adSource and startCacheTime.
        return "TAdNativeInfo{" +
                "adId='" + adId + '\'' +
                ", cId='" + cId + '\'' +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", description2='" + description2 + '\'' +
                ", imageList=" + imageList +
                ", icon=" + icon +
                ", nativeAdWrapper=" + nativeAdWrapper +
                ", adCallToAction='" + adCallToAction + '\'' +
                ", sponsored='" + sponsored + '\'' +
                ", rating='" + rating + '\'' +
                ", likes='" + likes + '\'' +
                ", downloads='" + downloads + '\'' +
                ", pkgs='" + pkgs + '\'' +
                ", source=" + source +
                ", socialContext='" + socialContext + '\'' +
                ", sponsoredTranslation='" + sponsoredTranslation + '\'' +
                ", price='" + price + '\'' +
                ", saleprice='" + saleprice + '\'' +
                ", display='" + display + '\'' +
                ", brand='" + brand + '\'' +
                ", adt=" + adt +
                ", ttl=" + ttl +
                ", mIsRelease=" + mIsRelease +
                '}';
    }

    @Override
    public long getValidTimeLimit() {
        // A ttl of zero or less means no time limit, and Long.MAX_VALUE keeps isExpired from
        // triggering on time alone.
        if (ttl <= 0) {
            return Long.MAX_VALUE;
        } else {
            // The ttl is in minutes, and the product is int arithmetic, so it fits only while ttl
            // is at most 35791. Example: a ttl of 5 gives 300000 ms, and 120000 ms after creation
            // the result is 180000. Math.abs makes a clock moved backwards count as elapsed time
            // as well.
            long expireTime = ttl * 60 * 1000;
            return expireTime - Math.abs(System.currentTimeMillis() - startCacheTime);
        }
    }

    @Override
    public int getAdType() {
        // Fixed type code 3 for every native ad.
        return 3;
    }

    @Override
    public boolean isExpired() {
        // Requires setNativeAdWrapper to have been called, since the wrapper is dereferenced
        // directly; the ad is expired when the wrapper says so or when the remaining time is zero
        // or less.
        return (nativeAdWrapper.isExpired() || getValidTimeLimit() <= 0);
    }

    @Override
    public void destroyAd() {
        // Calls release first, so bitmaps are recycled while they are still referenced; a second
        // destroyAd skips the release and only repeats the clearing.
        release();
        setIcon(null);
        if (getImageList() != null) {
            // Clears the list in place, so an unmodifiable list passed to setImageList would throw
            // UnsupportedOperationException here.
            getImageList().clear();
        }
    }
}
