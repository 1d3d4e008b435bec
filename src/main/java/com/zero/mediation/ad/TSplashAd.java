/*
 * Mediates splash ads: it builds one splash adapter per configured network by reflection, sorts
 * the adapters by ascending priority and links them into a singly linked chain of SplashNode
 * objects, then starts the head of that chain. The skip listener set on this object is passed to
 * every adapter while chaining, and again at show time. Showing prefers the ad already held by the
 * request loader and falls back to the head of the chain when there is no loader. onDestroy tears
 * down the chain and clears the tail and the listener, so a later chaining starts from an empty
 * list.
 */
package com.zero.mediation.ad;

import android.content.Context;
import android.text.TextUtils;

import com.zero.common.base.BaseSplash;
import com.zero.common.bean.TAdErrorCode;
import com.zero.common.bean.TrackInfor;
import com.zero.common.interfacz.Iad;
import com.zero.common.interfacz.OnSkipListener;
import com.zero.common.utils.AdLogUtil;
import com.zero.common.widget.WrapTadView;
import com.zero.mediation.loader.AdLoader2;
import com.zero.mediation.loader.SplashNode;
import com.zero.mediation.loader.splash.SplashLoader;
import com.zero.mediation.bean.NetWork;
import com.zero.mediation.bean.ResponseBody;
import com.zero.mediation.util.AdRegistry;
import com.zero.ta.common.listener.ShowListener;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * 开屏广告
 */
public class TSplashAd extends MediationAd {

    /**
     * The splash ads form a singly linked list.
     * {@link TSplashAd#tailAd} is the tail node, headAd is the main entrance of the list.
     */
    private SplashNode headAd;
    /**
     * Last node appended; while it is null, the next node built by sortAndChain becomes the head.
     */
    private SplashNode tailAd;
    private String TAG = "TSplashAd";
    /**
     * Applied to each adapter in sortAndChain and again in showInView, so a listener set after
     * chaining still reaches the ad shown through the loader.
     */
    private OnSkipListener skipListener;

    public TSplashAd(Context context, String placementId) {
        super(context, placementId);
    }

    @Override
    protected Iad createAd(Context context, ResponseBody body, NetWork network){
        return createSplash(context,body,network);
    }

    /**
     * Create splash
     */
    protected BaseSplash createSplash(Context context, ResponseBody responseBody, NetWork network) {
        // May return null when no adapter class is registered for the network or construction
        // fails.
        return instantiateSplash(network, responseBody);
    }

    /**
     * Connect nodes and run after sorting
     *
     * @param result The tasks
     */
    @Override
    protected void sortAndChain(List result) {
        //Report an error when result is empty
        if (result.size() > 0) {
            //According to the priority from low to high sort
            Collections.sort(result, new Comparator<BaseSplash>() {
                @Override
                public int compare(BaseSplash t0, BaseSplash t1) {
                    return comparePriority(t0,t1);
                }
                public int comparePriority(BaseSplash t0, BaseSplash t1) {
                    // Ascending order: priorities 3, 1, 2 sort to 1, 2, 3, so the lowest value
                    // becomes the head and is started first.
                    return t0.getPriority() - t1.getPriority();
                }
            });
            //Connect nodes
            SplashNode node;
            for (Object item : result) {
                BaseSplash splash = (BaseSplash) item;
                splash.setOnSkipListener(skipListener);
                node = new SplashNode(splash, mAdRequestBody);
                // Appending at the tail keeps sorted order: for sorted items A, B, C, A becomes
                // head, then A links to B and B to C, and the tail ends at C.
                if (tailAd != null) {
                    tailAd.setNext(node);
                } else {//head ad
                    headAd = node;
                }
                tailAd = node;
            }
            //Continue when head ad no empty
            if (headAd != null) {
                headAd.start();
            }
        } else {
            // An empty result is reported as AD_IS_EMPTY only when both the request body and its
            // alliance listener exist; otherwise nothing is signalled.
            if (mAdRequestBody != null && mAdRequestBody.getAllianceListener() != null) {
                mAdRequestBody.getAllianceListener().onAllianceError(TAdErrorCode.AD_IS_EMPTY);
            }
        }
    }





    /**
     * Create ad by reflect.
     */
    private BaseSplash instantiateSplash(NetWork network, ResponseBody responseBody) {
        BaseSplash splash = null;
        // The network id is mapped to a registered adapter name, which keys the class map; an
        // empty name or an unknown class leaves the result null.
        String adapter = AdRegistry.getSourceName(network.getId());
        HashMap nameToClass = AdRegistry.getInstance().getAdapterClasses();
        //If valid
        if (!TextUtils.isEmpty(adapter)) {
            //Try to find
            Class adClass = (Class) nameToClass.get(adapter);
            if (adClass != null) {
                // The adapter class must declare a public constructor with exactly these parameter
                // types, since getConstructor only finds public constructors.
                Class[] argsClass = {Context.class, String.class, String.class, TrackInfor.class};
                // The cid is turned into a string by concatenation to fit the String parameter.
                Object[] args = {mContext, responseBody.getCid() + "", network.getPmid(), createTrackInfo(network, responseBody)};
                // Priority, ttl and source are set only after a successful construction; any
                // Throwable is logged and the method returns null.
                try {
                    splash = (BaseSplash) adClass.getConstructor(argsClass).newInstance(args);
                    splash.setPriority(network.getPriority());
                    splash.setTtl(network.getTtl());
                    splash.setAdSource(network.getId());
                } catch (Throwable e) {
                    AdLogUtil.Log().e(TAG, "newInstance exception may not exist this source ");
                }
            }
        }
        return splash;
    }

    @Override
    public void clearCurrentAd() {
        super.clearCurrentAd();
    }

    /**
     * show splash ad
     */
    public void showAd(WrapTadView wrapTadView) {
        showInView(wrapTadView,null);
    }

    /**
     * show splash ad
     */
    public void showAd(WrapTadView wrapTadView,ShowListener listener) {
        showInView(wrapTadView,listener);
    }

    private void showInView(WrapTadView wrapTadView,ShowListener listener){
        // Clearing first means the container is emptied even when nothing ends up being shown.
        wrapTadView.removeAllViews();
        AdLoader2 AdLoader2 = getRequestHolder();
        if (null != AdLoader2) {
            Object result = AdLoader2.getLoadedAd();
            // A loaded result of any other type is ignored and nothing is shown.
            if (result != null && result instanceof BaseSplash) {
                BaseSplash splash = (BaseSplash) result;
                // A null listener here leaves whatever listener the adapter already has.
                if (this.skipListener != null) {
                    splash.setOnSkipListener(this.skipListener);
                }
                splash.show(wrapTadView,listener);
            }
        }else{
            // Without a loader the head of the chain is asked to show, and nothing happens if no
            // chain was built.
            if(headAd!=null){
                headAd.show(wrapTadView,listener);
            }
        }
    }

    public void setOnSkipListener(OnSkipListener listener) {
        this.skipListener = listener;
    }


    @Override
    protected AdLoader2 createRequestHolder() {
        return new SplashLoader(mPlacementId,mAdRequestBody);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (headAd != null) {
            headAd.destroy();
            headAd = null;
        }
        // Resetting the tail lets a later sortAndChain assign a new head instead of appending to
        // the destroyed chain.
        tailAd=null;
        skipListener=null;
    }


    @Override
    protected boolean isSplashType(int adType) {
        return adType == 5;
    }
}
