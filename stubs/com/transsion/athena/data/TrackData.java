package com.transsion.athena.data;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Plain stand-in for the vendor Athena analytics SDK's event data, which cannot be had: the
 * key/value pairs of one event, kept in order so that they can be logged.
 */
public class TrackData {
    private final Map<String, String> values = new LinkedHashMap<>();

    public TrackData f(String key, String value) {
        values.put(key, value);
        return this;
    }

    public TrackData add(String key, String value) {
        return f(key, value);
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
