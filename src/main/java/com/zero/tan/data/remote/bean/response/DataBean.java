/*
 * A native data asset value held as text, with a nested integer type code in ext.
 */
package com.zero.tan.data.remote.bean.response;

import java.io.Serializable;

public class DataBean implements Serializable {

    /**
     * value : 4.1
     * ext : {"type":"3"}
     */

    public String value;
    public Ext ext;

    public static class Ext implements Serializable {
        /**
         * type : 3
         */

        public int type;
    }
}
