/*
 * A MediationAd specialisation for ad-type code 5 that creates source-specific BaseEntirety
 * objects by reflection and shows the one chosen after loading. For each network,
 * instantiateEntirety looks up the class registered in AdRegistry under the network's source name
 * and calls its five-argument constructor. onAdsLoaded picks the best candidate, gives it the
 * request body and starts its load. show renders bestEntirety, so it only has an effect after
 * onAdsLoaded received at least one ad.
 */
package com.zero.mediation.ad;

import android.content.Context;
import android.text.TextUtils;

import com.zero.common.base.BaseEntirety;
import com.zero.common.bean.EntiretyAdsize;
import com.zero.common.bean.TrackInfor;
import com.zero.common.interfacz.Iad;
import com.zero.common.utils.AdLogUtil;
import com.zero.common.widget.WrapTadView;
import com.zero.mediation.bean.NetWork;
import com.zero.mediation.bean.ResponseBody;
import com.zero.mediation.util.AdRegistry;

import java.lang.reflect.Constructor;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class TEntiretyAd extends MediationAd {
    private String TAG = "TEntiretyAd";
    private final EntiretyAdsize entiretyAdsize;
    private BaseEntirety bestEntirety;

    @Override
    protected Iad createIad(Context context, ResponseBody response, NetWork network) {
       return  createEntiretyAd( context,  response,  network);
    }

    public TEntiretyAd(Context context, String adUnitId, EntiretyAdsize entiretyAdsize) {
        super(context, adUnitId);
        this.entiretyAdsize = entiretyAdsize;
    }

    @Override
    protected boolean matchesAdType(int adt) {
        return adt == 5;
    }


    protected BaseEntirety createEntiretyAd(Context context, ResponseBody response, NetWork network) {
       return instantiateEntirety(network, response);
    }

    private BaseEntirety instantiateEntirety(final NetWork network, ResponseBody response) {
        // Returns null, without logging, when the network id has no source name or no entirety
        // class is registered for that name.
        String adSource = AdRegistry.getSourceName(network.getId());
        HashMap<String, Class<? extends BaseEntirety>> entiretyMap = AdRegistry.getInstance().getEntiretyClassMap();
        BaseEntirety baseEntirety = null;
        if (TextUtils.isEmpty(adSource)) return baseEntirety;
        Class<? extends BaseEntirety> entirety = entiretyMap.get(adSource);
        if (entirety == null) return baseEntirety;
        // The class must declare a public constructor with exactly these parameter types in this
        // order. Otherwise getConstructor throws, the exception is only logged, and null is
        // returned.
        Class<?>[] paramTypes = {Context.class, String.class, String.class, EntiretyAdsize.class, TrackInfor.class};
        Object[] paramValue = {mContext, "" + response.getCid(), network.getPmid(), entiretyAdsize, buildTrackInfo(network, response)};
        try {
            Constructor<? extends BaseEntirety> con = entirety.getConstructor(paramTypes);
            baseEntirety = con.newInstance(paramValue);
            baseEntirety.setPriority(network.getPriority());
            baseEntirety.setTtl(network.getTtl());
            baseEntirety.setAdSource(network.getId());
        } catch (Throwable e) {
            AdLogUtil.Log().e(TAG, "newInstance exception");
        }
        return baseEntirety;
    }

    @Override
    protected void onAdsLoaded(List ads) {
        if (ads.size() > 0) {
            // Uses Collections.max with this comparator. An expired first argument compares lower,
            // so a fresh ad beats an expired one. Otherwise the higher priority wins, and on equal
            // priority the larger valid-time limit wins. Example: fresh ads with priorities 2 and
            // 5 give the priority-5 ad; equal priorities with limits 100 and 300 give the 300 one.
            bestEntirety = (BaseEntirety) Collections.max(ads, new Comparator<BaseEntirety>() {
                @Override
                public int compare(BaseEntirety o1, BaseEntirety o2) {
                    if (o1.isExpired())
                        return -1;
                    else if (o2.isExpired())
                        return 1;
                    else if (o1.getPriority() == o2.getPriority()) {
                        long v = o1.getValidTimeLimit() - o2.getValidTimeLimit();
                        if (v <= 0)
                            return -1;
                        else
                            return 1;
                    }
                    else
                        return o1.getPriority() - o2.getPriority();
                }
            });
            // The request body is set before loadAd, so the chosen ad loads with this instance's
            // request body.
            bestEntirety.setRequestBody(mAdRequestBody);
            bestEntirety.loadAd();
        }
    }

    @Override
    public void clearCurrentAd() {
        super.clearCurrentAd();
        AdLogUtil.Log().d(TAG, "TEntiretyAd destroy");
    }

    @Deprecated
    public void bindView(WrapTadView wrapTadView) {
    }

    public void show(WrapTadView wrapTadView) {

        // The container is cleared even when no ad has been chosen.
        wrapTadView.removeAllViews();
        if (bestEntirety != null) {
            bestEntirety.show(wrapTadView,null);
        }
    }
}
