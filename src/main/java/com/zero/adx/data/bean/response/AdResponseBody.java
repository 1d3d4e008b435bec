package com.zero.adx.data.bean.response;

import com.transsion.json.annotation.JsonField;

import java.util.ArrayList;

/**
 * Top-level exchange response; ads can be null when the field is absent.
 */
public class AdResponseBody {

    public int code;
    public String msg;
    public int num;
    @JsonField(name = "ads")
    public ArrayList<AdBean> ads;

    public String rid;

}
