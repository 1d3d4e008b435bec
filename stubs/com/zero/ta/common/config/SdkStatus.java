// Stand-in for the ad SDK's status flags (com.zero.ta), absent from the first commit: whether Glide may load ad images.
package com.zero.ta.common.config;

public class SdkStatus {
    public static boolean glideEnabled = true;
}
