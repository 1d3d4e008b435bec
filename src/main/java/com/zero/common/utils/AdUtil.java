/*
 * Holds a public feature flag and a helper that releases a TAdNativeInfo and ignores null.
 */
package com.zero.common.utils;

import com.zero.common.bean.TAdNativeInfo;

public class AdUtil {
    public static boolean enableAlthena = true;

    public static void release(TAdNativeInfo nativeInfo) {
        if (nativeInfo != null) {
            nativeInfo.release();
        }
    }
}
