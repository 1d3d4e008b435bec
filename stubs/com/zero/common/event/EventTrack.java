// Stand-in for the ad mediation SDK's analytics events (com.zero, sent through Athena): records nothing remote.
package com.zero.common.event;

import com.zero.common.bean.TrackInfor;

public class EventTrack {
    public interface CustomEventTrack {
    }

    private static final EventTrack INSTANCE = new EventTrack();
    private CustomEventTrack customEventTrack;

    public static EventTrack getInstance() { return INSTANCE; }

    public void setCustomEventTrack(CustomEventTrack track) { customEventTrack = track; }

    public void logEventNetworkReq(TrackInfor info) {}
    public void logEventNetworkFill(TrackInfor info) {}
    public void logEventNetworkImp(TrackInfor info) {}
    public void logNativeVideoPlay(TrackInfor info, String url) {}
    public void logEventNetworkClick(TrackInfor info) {}
    public void logRewardedImpl(TrackInfor info) {}
}
