/*
 * A MediationAd specialisation that accepts ad-type code 1 and shows a loaded ad inside a
 * WrapTadView. createLoader builds a BannerLoader configured with the size given at construction.
 * show pulls the ad from that loader through getAdLoader and hands display to it. createBanner
 * returns null here, so createIad yields no Iad unless a subclass overrides it.
 */
package com.zero.mediation.ad;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

import com.zero.common.base.BaseBanner;
import com.zero.common.interfacz.Iad;
import com.zero.common.utils.AdLogUtil;
import com.zero.common.widget.WrapTadView;
import com.zero.mediation.bean.NetWork;
import com.zero.mediation.bean.ResponseBody;
import com.zero.mediation.loader.AdLoader2;
import com.zero.mediation.loader.banner.BannerLoader;
import com.zero.ta.common.listener.ShowListener;

import java.util.List;

public class TBannerAd extends MediationAd {
    private String TAG = "TBannerAd";

    private int bannerSize;

    /**
     * Only the four-argument constructor sets it, and it is only logged, never passed to the
     * loader.
     */
    private int  bannerNum;

    @Override
    protected Iad createIad(Context context, ResponseBody response, NetWork network) {
       return  createBanner( context,  response,  network);
    }

    public TBannerAd(Context context, String adUnitId, int bannerSize) {
        super(context, adUnitId);
        this.bannerSize = bannerSize;
        AdLogUtil.Log().d(TAG, "bannerSize:=" + this.bannerSize);
    }

    public TBannerAd(Context context, String adUnitId, int bannerSize,int bannerNum) {
        super(context, adUnitId);
        this.bannerSize = bannerSize;
        this.bannerNum = bannerNum;
        AdLogUtil.Log().d(TAG, "bannerSize:=" + this.bannerSize);
        AdLogUtil.Log().d(TAG, "bannerNum:=" + this.bannerNum);
    }


    @Override
    protected boolean matchesAdType(int adt) {
        return adt == 1;
    }

    @Override
    public int getAdt() {
        return 1;
    }

    protected BaseBanner createBanner(Context context, ResponseBody response, NetWork network) {
        return null;
    }

    @Override
    protected void onAdsLoaded(List ads) {
    }

    @Override
    public void clearCurrentAd() {
        super.clearCurrentAd();
        AdLogUtil.Log().d(TAG, "TBanner destroy");
    }

    @Deprecated
    public void bindView(WrapTadView wrapTadView) {
    }

    public void show(WrapTadView wrapTadView) {
        showBanner(wrapTadView, null);
    }

    private void showBanner(WrapTadView wrapTadView, ShowListener adShowListener) {
        if (Looper.myLooper() != Looper.getMainLooper()) new IllegalStateException("must call show in main thread");
        // The container is cleared before looking for an ad, so it ends up empty when no ad is
        // available or showing fails.
        wrapTadView.removeAllViews();
        AdLoader2 loader = getAdLoader();
        if (loader != null) {
            try {
                // The cast assumes the loader made by createLoader. A null loader means nothing is
                // shown and nothing is logged. Any Throwable from getAd or show is caught and
                // logged with its stack trace.
                BaseBanner baseBanner = (BaseBanner) loader.getAd();
                if (baseBanner != null) {
                    baseBanner.show(wrapTadView, adShowListener);
                } else {
                    AdLogUtil.Log().e(TAG, "no ad or ad is expired");
                }
            } catch (Throwable tx) {
                AdLogUtil.Log().e(TAG, "show banner exception");
                AdLogUtil.Log().e(TAG, "exception:" + Log.getStackTraceString(tx));
            }
        }
    }

    public void show(WrapTadView wrapTadView, ShowListener adShowListener) {
        showBanner(wrapTadView, adShowListener);
    }

    @Override
    protected AdLoader2 createLoader() {
        BannerLoader loader = new BannerLoader(mAdUnitId, mAdRequestBody);
        // The size is copied into the loader once, when the loader is created.
        loader.setBannerSize(bannerSize);
        return loader;
    }


}
