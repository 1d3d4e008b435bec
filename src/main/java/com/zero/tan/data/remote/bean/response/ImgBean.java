/*
 * An image asset with its url, height and width, and a nested integer type code in ext.
 */
package com.zero.tan.data.remote.bean.response;

import java.io.Serializable;

public class ImgBean implements Serializable {

    /**
     * h : 627
     * w : 1200
     * ext : {"type":"3"}
     */

    public String url;
    public int h;
    public int w;
    public Ext ext;

    public static class Ext implements Serializable {
        /**
         * type : 3
         */

        public int type;
    }
}
