package com.transsion.weather.common;

/**
 * Each value is a font resource identifier to pass to resource lookups; it is not a size or style
 * code.
 */
public final class R$font {
    public static final int alisans_bold = 2131296256;
    public static final int alisans_medium = 2131296257;
    public static final int alisans_regular = 2131296258;
    public static final int digital_semibold = 2131296259;
    public static final int roboto_regular = 2131296260;
    public static final int xos_semibold = 2131296261;

    /**
     * The private constructor keeps this holder of constants from being instantiated.
     */
    private R$font() {}
}
