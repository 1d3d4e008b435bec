// Stand-in for the ad SDK's ad-data contract (com.zero.ta), absent from the first commit: the members that the ADX AdBean
// and the TAN AdItem implement.
package com.zero.ta.common.ad.data;

import java.util.List;

public interface IAdData {
    List<String> impTrackUrl();
    List<String> clickTrackUrl();
    int splashCountTime();
    String adm();
    String h5();
    String imageUrl();
    String rid();
    int width();
    int height();
    String deepLink();
    void setDeepLink(String dpl);
    String landingPage();
    String id();
    String splashImage();
    String splashNativeImage();
    String splashNativeIcon();
    Object getVideo();
    int getMediaType();
    void setMediaType(int type);
    String bundle();
    long rts();
    int materielType();
    int dataSource();
}
