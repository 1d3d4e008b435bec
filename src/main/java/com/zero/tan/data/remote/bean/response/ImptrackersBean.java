/*
 * One impression tracking url with optional key-value tags, serializable with the rest of the ad
 * data.
 */
package com.zero.tan.data.remote.bean.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ImptrackersBean implements Serializable {

    /**
     * tags : [{"key":"platv","value":"9.0"}]
     */

    public String url;
    @SerializedName("tags")
    public List<TagsBean> tags;
}
