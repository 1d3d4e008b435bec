/*
 * Rewarded ad contract with a single show operation.
 */
package com.zero.common.interfacz;

public interface IadRewarded {

    /**
     * 显示广告
     */
    void show();

}
