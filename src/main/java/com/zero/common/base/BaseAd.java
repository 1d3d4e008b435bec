/*
 * Shared lifecycle for a single ad-network request. loadAd stamps the start time, logs the
 * request, notifies the listener cached by setRequestBody and, if a subclass enables it, arms a
 * 120-second timeout. Subclasses report outcomes through adLoaded, adFailedToLoad, adImpression,
 * adClicked, adRewarded and adClosed; each runs an overridable on* hook, writes the automated and
 * event-track logs, then forwards to the listener. The isLoaded flag records that a result
 * (success, failure or timeout) has arrived, and stopLoader checks it before tearing down.
 * destroyAd drops the context, tracking info, request body and listener, so later callbacks reach
 * no listener.
 */
package com.zero.common.base;

import android.content.Context;
import android.os.Handler;

import com.zero.common.bean.InterceptAdapter;
import com.zero.common.bean.TAdErrorCode;
import com.zero.common.bean.TAdNativeInfo;
import com.zero.common.bean.TAdRequestBody;
import com.zero.common.bean.TrackInfor;
import com.zero.common.constant.Constants;
import com.zero.common.event.EventTrack;
import com.zero.common.interfacz.Iad;
import com.zero.common.interfacz.TAdAllianceListener;
import com.zero.common.utils.AdLogUtil;
import com.zero.common.utils.AutomatedLogUtil;
import com.zero.common.utils.RunTimer;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * @Description: BaseAd
 */
public abstract class BaseAd implements Iad {
    private int adSource;
    private int delay;
    /**
     * Held weakly so this ad does not keep the context alive; destroyAd sets the field itself to
     * null, so subclasses must null-check it before calling get().
     */
    protected WeakReference<Context> mContext;
    private RunTimer runTimer;
    private String TAG = "BaseAd";
    protected String mCid;
    protected String mPlacementId;
    private TAdAllianceListener listener;
    protected TAdRequestBody mAdRequestBody;
    private long startTime;
    private TrackInfor trackInfor;
    /**
     * Stays at Integer.MAX_VALUE until setPriority is called.
     */
    private int priority = Integer.MAX_VALUE;
    /**
     * Lifetime in minutes, converted to milliseconds in getValidTimeLimit; zero or negative means
     * the ad never expires.
     */
    private int ttl;

    /**
     * Set on success, failure and timeout alike, so it means "finished" rather than "filled".
     */
    protected boolean isLoaded = false;

    public BaseAd(Context context, String cid, String placementId, TrackInfor trackInfor) {
        if (trackInfor != null) {
            this.trackInfor = trackInfor;
        }
        this.mContext = new WeakReference<>(context);
        this.mPlacementId = placementId;
        this.mCid = cid;
    }

    @Override
    public int getDelay() {
        return delay;
    }

    @Override
    public void setDelay(int delay) {
        this.delay = delay;
    }

    @Override
    public int getAdSource() {
        return adSource;
    }

    @Override
    public void setAdSource(int adSource) {
        this.adSource = adSource;
    }

    @Override
    public void setId(String paramString) {
    }

    /**
     * @return cid
     */
    @Override
    public String getCid() {
        return mCid;
    }

    /**
     * @return 广告位Id
     */
    @Override
    public String getPlacementId() {
        return mPlacementId;
    }


    /**
     * @description: get priority
     * @return: priority
     */
    @Override
    public int getPriority() {
        return priority;
    }

    /**
     * @description: set priority
     * @param: priority
     */
    public void setPriority(int priority) {
        this.priority = priority;
    }

    @Override
    public TAdRequestBody getRequestBody() {
        return mAdRequestBody;
    }

    /**
     * @description: set adrequestbody
     * @param: AdalliancerequestBody
     */
    @Override
    public void setRequestBody(TAdRequestBody AdalliancerequestBody) {
        mAdRequestBody = AdalliancerequestBody;
        // Caches the listener here, so setRequestBody must run before loadAd for onAllianceStart
        // and the result callbacks to be delivered.
        if (mAdRequestBody != null) {
            listener = mAdRequestBody.getAllianceListener();
        }
    }
    /**
     * @description: get ttl
     * @return: ttl
     */
    public int getTtl() {
        return ttl;
    }

    /**
     * @description: set ttl
     * @param: ttl
     */
    public void setTtl(int ttl) {
        this.ttl = ttl;
    }

    /**
     * @return valid time left
     * 有效的广告剩余的有效时间
     */
    @Override
    public long getValidTimeLimit() {
        // Long.MAX_VALUE keeps isExpired false for ads without a ttl.
        if (ttl <= 0) {
            return Long.MAX_VALUE;
        }
        // Example: ttl 30 gives 1,800,000 ms; with 600,000 ms elapsed since loadAd, 1,200,000 ms
        // remain.
        long elapsedTimeLimit = ttl * 60 * 1000;
        // Before loadAd, startTime is 0, so the elapsed time equals the current epoch time, which
        // exceeds any int-sized limit and makes the ad read as expired.
        long actualTime = Math.abs(System.currentTimeMillis() - startTime);
        return (elapsedTimeLimit - actualTime); //ms
    }

    /**
     * @return Determine if an ad is expired, and return true if it is expired
     * 判断广告是否过期，如果已经过期，返回true，
     */
    @Override
    public boolean isExpired() {
        return getValidTimeLimit() <= 0;
    }

    /**
     * @description: load ad
     */
    @Override
    public void loadAd() {
        // Each load restarts both the validity window and the cost measured in logOnLoaded.
        startTime = System.currentTimeMillis();
        logRequest();
        if (listener != null) {
            listener.onAllianceStart();
        }
        // The timeout is armed only after onAllianceStart, so a timeout failure always follows a
        // start notification.
        if (supportTimer()) {
            startTimer();
        }
    }
    /**
     * @description: log request
     */
    protected void logRequest() {
        AutomatedLogUtil.AutomatedRecord(Constants.getAdType(getAdType()), mPlacementId, Constants.getSourceName(getAdSource()), "LoadAd");
        EventTrack.getInstance().logEventNetworkReq(trackInfor);
    }

    /**
     * @description: log loaded
     * @param: code
     */
    protected void logOnLoaded(int code) {
        AutomatedLogUtil.AutomatedRecord(Constants.getAdType(getAdType()), mPlacementId, Constants.getSourceName(getAdSource()),"Loaded");
        // Cost is the time from loadAd to this result, sent as part of the fill event.
        long cost = System.currentTimeMillis() - startTime;
        // Only the fill event is skipped when trackInfor is null; the automated record is always
        // written.
        if(trackInfor!=null) {
            trackInfor.setCode(code);
            trackInfor.setCost(cost);
            EventTrack.getInstance().logEventNetworkFill(trackInfor);
        }
    }
    /**
     * @description: log imp
     */
    protected void logImpression() {
        AutomatedLogUtil.AutomatedRecord(Constants.getAdType(getAdType()), mPlacementId, Constants.getSourceName(getAdSource()),"Impression");
        EventTrack.getInstance().logEventNetworkImp(trackInfor);

    }

    /**
     * @description: log video click
     * @param: url
     */
    protected void logNativeVideoClick(String url) {
        AutomatedLogUtil.AutomatedRecord(Constants.getAdType(getAdType()), mPlacementId, Constants.getSourceName(getAdSource()),"NativeVideoPlay");
        EventTrack.getInstance().logNativeVideoPlay(trackInfor, url);

    }

    /**
     * @description: 日志记录click
     */
    protected void logClick() {
        AutomatedLogUtil.AutomatedRecord(Constants.getAdType(getAdType()), mPlacementId, Constants.getSourceName(getAdSource()),"Click");
        EventTrack.getInstance().logEventNetworkClick(trackInfor);
    }

    /**
     * @description: on ad click
     */
    private void onAdClicked() {
    }

    /**
     * @description: ad click
     */
    protected void adClicked() {
        onAdClicked();
        logClick();
        if (listener != null) {
            listener.onClicked();
        }
    }

    /**
     * @description: ad click intercept
     * @param: InterceptAdapter
     */
    protected void adClickIntercept(InterceptAdapter interceptAdapter) {
        // Reads the listener from the request body rather than the cached field, and does nothing
        // once destroyAd has cleared the body.
        if (mAdRequestBody == null || mAdRequestBody.getAllianceListener() == null) return;
        mAdRequestBody.getAllianceListener().onClickIntercept(interceptAdapter);
    }

    /**
     * @description: on ad rewarded
     */
    protected void onAdRewarded() {
    }

    /**
     * @description: ad rewarded
     */
    protected void adRewarded() {
        onAdRewarded();
        logRewarded();
        if (listener != null) {
            listener.onRewarded();
        }
    }

    /**
     * @description: on ad close
     */
    protected void onAdClosed() {
    }

    /**
     * @description: ad close
     */
    protected void adClosed() {
        onAdClosed();
        AutomatedLogUtil.AutomatedRecord(Constants.getAdType(getAdType()), mPlacementId, Constants.getSourceName(getAdSource()),"Closed");
        if (listener != null) {
            listener.onClosed();
        }
    }

    /**
     * @description: log rewarded
     */
    private void logRewarded() {
        AutomatedLogUtil.AutomatedRecord(Constants.getAdType(getAdType()), mPlacementId, Constants.getSourceName(getAdSource()), "Rewarded");
        EventTrack.getInstance().logRewardedImpl(trackInfor);
    }

    /**
     * @description: on ad impression
     */
    protected void onAdImpression() {
    }

    /**
     * @description: ad impression
     */
    protected void adImpression() {
        onAdImpression();
        logImpression();
        if (listener != null) {
            listener.onShow();
        }
    }

    /**
     * @description: on ad load
     */
    protected void onAdLoaded() {
    }

    /**
     * @description: on ad load
     * @param: list
     */
    protected void onAdLoaded(List<TAdNativeInfo> list) {
    }

    /**
     * @description: ad load
     */
    public void adLoaded() {
        // Marked finished before the hook runs, so a stopLoader call from inside a callback will
        // not destroy the ad.
        isLoaded = true;
        onAdLoaded();
        logOnLoaded(0);
        if (listener != null) {
            listener.onAllianceLoad();
        } else {
            // With no listener to hand the ad to, its resources are released at once.
            destroyAd();
        }
        // The timer is stopped after the listener callback, so a slow callback still runs under
        // the timeout.
        if (supportTimer()) {
            stopTimer();
        }

    }

    /**
     * @description: ad load
     * @param: list
     */
    public void adLoaded(List<TAdNativeInfo> list) {
        isLoaded = true;
        onAdLoaded(list);
        logOnLoaded(0);
        if (listener != null) {
            listener.onAllianceLoad(list);
        } else {
            destroyAd();
        }
        if (supportTimer()) {
            stopTimer();
        }

    }

    /**
     * @description: on ad failed
     * @param: tAdErrorCode
     */
    protected void onAdFailedToLoad(TAdErrorCode tAdErrorCode) {
    }

    /**
     * @description: ad failed
     * @param: tAdErrorCode
     */
    protected void adFailedToLoad(TAdErrorCode tAdErrorCode) {
        isLoaded = true;
        int errorCode = tAdErrorCode.getErrorCode();
        // A zero code is logged as 100 so the fill event never records success for a failure; the
        // listener still receives the unchanged error.
        if(errorCode==0){
            errorCode = 100;
        }
        onAdFailedToLoad(tAdErrorCode);
        logOnLoaded(errorCode);
        if (listener != null) {
            listener.onAllianceError(tAdErrorCode);
        }
        if (supportTimer()) {
            stopTimer();
        }
        // A failed ad is always torn down, whether or not a listener was set.
        destroyAd();
    }

    /**
     * @description: native video play
     * @param: url
     */
    protected void nativeVideoPlay(String url){
        logNativeVideoClick(url);

    }

    /**
     * @description: is support timer
     * @return: true/false
     */
    protected boolean supportTimer(){
        // Subclasses return true to arm the 120-second load timeout in loadAd.
        return false;
    }
    @Override
    public void stopLoader() {
        // Once a result has arrived, teardown is left to the owner via destroyAd.
        if (isLoaded) {
            return;
        }
        destroyAd();
    }

    @Override
    public void destroyAd() {
        // After this, logging calls pass a null trackInfor and all listener callbacks are skipped.
        mContext = null;
        trackInfor = null;
        mAdRequestBody = null;
        listener = null;
        // stopTimer is a no-op when no timer exists, so repeated destroyAd calls are harmless.
        stopTimer();
    }

    /**
     * With no handler, the runnable runs synchronously on the calling thread.
     */
    public void post(Handler handler, Runnable r) {
        if (handler != null) {
            handler.post(r);
        } else {
            r.run();
        }
    }

    /**
     * timer run time out callback
     */
    private RunTimer.TimeOutCallback timeOutCallback = new RunTimer.TimeOutCallback(){

        /**
         * loader time , ad failed load
         */
        @Override
        public void isTimeOut() {
            // Fires when no result arrives within the scheduled time and routes into the normal
            // failure path.
            AdLogUtil.Log().d(TAG,"Load ad is time out");
            onTimeOut();
        }
    };
    /**
     * 请求TimeOut
     */
    public void onTimeOut(){
        // Reports NETWORK_TIMEOUT_ERROR to the listener through adFailedToLoad, which logs and
        // stops the timer.
        isLoaded = true;
        adFailedToLoad(TAdErrorCode.NETWORK_TIMEOUT_ERROR);
        destroyAd();
    }

    /**
     * start timer
     * 启动定时器，在范围的定时器时间无广告返回默认上报失败
     */
    protected void startTimer(){
        // An existing timer is reused and re-run rather than replaced.
        if(runTimer==null) {
            runTimer = new RunTimer();
            // 120 * 1000 = 120,000 ms, so the load has two minutes.
            runTimer.setScheduleTime(120 * 1000);
            runTimer.setTimeOutCallback(timeOutCallback);
        }
        runTimer.runTimerTask();
        AdLogUtil.Log().d(TAG,"启动广告请求超时监听...");
    }

    protected void stopTimer(){
        if(runTimer!=null) {
            // Discarding the timer makes the next startTimer build a fresh one.
            runTimer.resetTimerTask();
            runTimer = null;
        }
    }

}
