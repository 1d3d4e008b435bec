/*
 * Text of a native title asset, serializable with the ad.
 */
package com.zero.tan.data.remote.bean.response;

import java.io.Serializable;

public class TitleBean implements Serializable {

    /**
     * text : 天乞完全版的空间有尽未来
     */

    public String text;
}
