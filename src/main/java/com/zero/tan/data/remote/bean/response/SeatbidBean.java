/*
 * One seat in a bid response and the bids it returns.
 */
package com.zero.tan.data.remote.bean.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SeatbidBean {

    public String seat;
    @SerializedName("bid")
    public List<BidBean> bid;
}
