/*
 * Returns the SharedPrefs store named by SP_NAME on each call.
 */
package com.zero.common.utils;

import com.transsion.base.utils.SharedPrefs;

public class SpUtil {

    private final static String SP_NAME = "ZERO_AD_COMMON_NAME";

    public static SharedPrefs getInstance() {
        return SharedPrefs.get(SP_NAME);
    }
}
