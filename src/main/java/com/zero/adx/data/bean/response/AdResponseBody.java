/*
 * Top-level ad response: a status code and msg, a count num, the ads list mapped from ads, and the
 * request id rid.
 */
package com.zero.adx.data.bean.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AdResponseBody {

    public int code;
    public String msg;
    public int num;
    @SerializedName("ads")
    public ArrayList<AdBean> ads;

    public String rid;

}
