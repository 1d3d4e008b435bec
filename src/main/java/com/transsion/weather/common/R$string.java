package com.transsion.weather.common;

/**
 * Holds string resource identifiers for number formats.
 */
public final class R$string {
    public static final int num_1f = 2131951912;
    public static final int num_d = 2131951913;
    public static final int num_percent = 2131951914;

    /**
     * Only the static constants are meant to be used, so there are no instances.
     */
    private R$string() {}
}
