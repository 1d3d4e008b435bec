/*
 * Gson-mapped wrapper for the trackInfos array, each entry holding a pid, an adType and a URL.
 */
package com.zero.adx.data.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdxTrackUrlBean {

    @SerializedName("trackInfos")
    private List<AdxTrackUrlInfo> trackInfos;

    public List<AdxTrackUrlInfo> getTrackInfos() {
        return trackInfos;
    }

    public void setTrackInfos(List<AdxTrackUrlInfo> trackInfos) {
        this.trackInfos = trackInfos;
    }
}
