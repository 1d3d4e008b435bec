/*
 * One click tracking url with optional key-value tags, serializable so it can travel with the ad
 * data.
 */
package com.zero.tan.data.remote.bean.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ClickUrlBean implements Serializable {

    /**
     * tags : [{"key":"click_content","value":"thisistext!"},{"key":"sys_param","value":"的树枯树逢春都实现了"}]
     */

    public String url;
    @SerializedName("tags")
    public List<TagsBean> tags;
}
