/*
 * Interstitial contract: check the loaded state, show, and receive resume calls.
 */
package com.zero.common.interfacz;

public interface IadInterstitial {

    /**
     * 是否有广告
     *
     * @return true：有广告
     */
    boolean isLoaded();


    /**
     * 显示广告
     */
    void show();

    void onResume();

}
