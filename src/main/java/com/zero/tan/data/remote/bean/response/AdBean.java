/*
 * Top-level bid response parsed from JSON, holding the response ids, a list of seat bids and
 * extension data.
 */
package com.zero.tan.data.remote.bean.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdBean {

    public String id;
    public String bidid;
    @SerializedName("seatbid")
    public List<SeatbidBean> seatbid;
    public int nbr;
    public String customdata = "";
    public Ext ext;

}
