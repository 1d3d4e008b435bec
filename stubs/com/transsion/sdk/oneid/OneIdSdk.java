package com.transsion.sdk.oneid;

/**
 * Stand-in for the vendor OneID SDK, which cannot be had: no client is ever started, so the
 * holder stays empty and callers fall back to an empty id.
 */
public final class OneIdSdk {
    public static final Holder holder = new Holder();

    public static final class Holder {
        public volatile Object value;
    }
}
