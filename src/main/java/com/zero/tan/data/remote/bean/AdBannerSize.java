package com.zero.tan.data.remote.bean;

/**
 * Banner sizes are plain int codes 0 to 3; changing a value changes what existing callers mean.
 */
public class AdBannerSize {

    /**
     * ad_320X50 banner
     **/
    public static final int AD_BANNER_SIZE_320x50 = 0;

    /**
     * ad_320X100 large banner
     **/
    public static final int AD_BANNER_SIZE_320x100 = 1;

    /**
     * ad_320X200 medium rectangle
     **/
    public static final int AD_BANNER_SIZE_320x200 = 2;

    /**
     * wrap content size
     */
    public static final int AD_BANNER_SIZE_WRAP_CONTENT = 3;


}
