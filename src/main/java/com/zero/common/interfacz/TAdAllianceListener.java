package com.zero.common.interfacz;

import com.zero.common.bean.InterceptAdapter;
import com.zero.common.bean.TAdErrorCode;
import com.zero.common.bean.TAdNativeInfo;

import java.util.List;

/**
 * Callbacks for alliance loading. Error, click, show and close must be handled; the other methods
 * default to doing nothing.
 */
public abstract class TAdAllianceListener {

    /**
     * 交易开始
     */
    public void onAllianceStart() {

    }

    /**
     * Variant of the load callback that also passes the loaded native infos.
     */
    public void onAllianceLoad(List<TAdNativeInfo> infoList) {
    }

    /**
     * load ad success
     */
    public void onAllianceLoad() {

    }

    /**
     * alliance error while loading fail
     *
     * @param errorCode reason code of fail
     */
    public abstract void onAllianceError(TAdErrorCode errorCode);

    public abstract void onClicked();

    public abstract void onShow();

    public abstract void onClosed();


    /**
     * 拦截上报
     */
    public void onClickIntercept(InterceptAdapter adapter) {
    }

    /**
     * Called for rewarded ads; does nothing unless overridden.
     */
    public void onRewarded() {

    }
}
