/*
 * One key-value tag attached to a click or impression tracker.
 */
package com.zero.tan.data.remote.bean.response;

import java.io.Serializable;

public class TagsBean implements Serializable {
    /**
     * key : platv
     * value : 9.0
     */

    public String key;
    public String value;
}
