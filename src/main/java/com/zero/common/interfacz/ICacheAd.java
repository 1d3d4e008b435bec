/*
 * A cached ad exposes its source, type, ids, expiry state and validity limit, and can be
 * destroyed. Priority comes from IPriority, and the source can be overwritten.
 */
package com.zero.common.interfacz;

public interface ICacheAd extends IPriority {

    /**
     * 广告源头
     */
    int getAdSource();

    /**
     * 广告类型
     */
    int getAdType();

    /**
     * c id
     **/
    String getCid();

    /**
     * 广告是否过期
     */
    boolean isExpired();

    /**
     * 广告位id
     */
    String getPlacementId();

    /**
     * 销毁广告
     */
    void destroyAd();

    long getValidTimeLimit();

    void setAdSource(int code);
}
