// Stand-in for the ad mediation SDK's ad contract (com.zero), absent from the first commit: the members BaseAd implements.
package com.zero.common.interfacz;

import com.zero.common.bean.TAdRequestBody;

public interface Iad {
    int getDelay();
    void setDelay(int delay);
    int getAdSource();
    void setAdSource(int adSource);
    void setId(String id);
    String getCid();
    String getPlacementId();
    int getPriority();
    int getAdType();
    TAdRequestBody getRequestBody();
    void setRequestBody(TAdRequestBody body);
    long getValidTimeLimit();
    boolean isExpired();
    void loadAd();
    void stopLoader();
    void destroyAd();
}
