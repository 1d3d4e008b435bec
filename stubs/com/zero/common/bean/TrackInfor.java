// Stand-in for the ad mediation SDK's tracking record (com.zero), absent from the first commit: the fields BaseAd sets.
package com.zero.common.bean;

public class TrackInfor {
    private int code;
    private long cost;

    public void setCode(int code) { this.code = code; }
    public int getCode() { return code; }
    public void setCost(long cost) { this.cost = cost; }
    public long getCost() { return cost; }
}
