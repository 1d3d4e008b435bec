/*
 * Deprecated callback set for mediated loading: start, load with an integer load type, error with
 * a TAdErrorCode, and timeout.
 */
package com.zero.common.interfacz;

import com.zero.common.bean.TAdErrorCode;

@Deprecated
public abstract class TAdMediationListener {

    public abstract void onMediationStartLoad();

    public abstract void onMediationLoad(int load_type);

    public abstract void onMediationError(TAdErrorCode errorCode);

    public abstract void onTimeOut();

}
