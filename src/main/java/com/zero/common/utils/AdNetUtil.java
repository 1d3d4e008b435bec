/*
 * Translates NetworkState.getNetworkType() codes into this SDK's numbering: 1, 2 and 3 become 4, 5
 * and 6, -101 becomes 2, and any other code becomes 0.
 */
package com.zero.common.utils;

import com.transsion.core.utils.NetworkState;

public class AdNetUtil {
    public static int getNetworkType() {
        //获取网络
        int net = NetworkState.getNetworkType();
        int netType = 0;
        switch (net) {
            case 1:
                netType = 4;
                break;
            case 2:
                netType = 5;
                break;
            case 3:
                netType = 6;
                break;
            case -101:
                netType = 2;
                break;
            default:
                break;
        }
        return netType;
    }
}
