package com.transsion.weather.data;

/**
 * Holds a dimension resource identifier, which has to be resolved through resources before use as
 * a size.
 */
public final class R$dimen {
    public static final int share_element_radius = 2131166208;

    /**
     * The private constructor stops creation of instances.
     */
    private R$dimen() {}
}
