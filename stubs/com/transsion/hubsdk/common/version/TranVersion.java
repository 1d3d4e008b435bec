// Stand-in for the vendor system-SDK's version check (com.transsion.hubsdk, not served). The facades ask whether the
// device's "Thub" system core is at a version; no vendor system core exists here, so every facade takes its AOSP path.
package com.transsion.hubsdk.common.version;

public class TranVersion {
    public static final class Core {
        public static final String VERSION_33101 = "33101";
        public static final String VERSION_33111 = "33111";
        public static final String VERSION_33121 = "33121";
        public static final String VERSION_33131 = "33131";
        public static final String VERSION_33141 = "33141";
        public static final String VERSION_33151 = "33151";
        public static final String VERSION_33161 = "33161";
        public static final String VERSION_33171 = "33171";
        public static final String VERSION_33181 = "33181";
    }

    public static boolean isIntegratedThubCore(String version) {
        return false;
    }
}
