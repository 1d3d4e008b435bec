/*
 * Serializable response wrapper holding request and response ids, an nbr code, custom data and the
 * ad items read from the adItems key.
 */
package com.zero.tan.data.remote.bean.response;

import com.google.gson.annotations.SerializedName;
import com.zero.tan.data.remote.bean.AdItem;

import java.io.Serializable;
import java.util.List;

public class Response implements Serializable {
    public String request_id;
    public String response_id;
    public int nbr;
    public String customdata;
    @SerializedName("adItems")
    public List<AdItem> adItems;

}
