package com.zero.tan.data.remote.bean.response;

import com.transsion.f.b.FieldName;

import java.util.List;

/**
 * One bidding seat. bid may hold several BidBean entries.
 */
public class SeatbidBean {

    public String seat;
    @FieldName(name = "bid")
    public List<BidBean> bid;
}
