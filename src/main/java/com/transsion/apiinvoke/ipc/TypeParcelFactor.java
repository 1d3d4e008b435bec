package com.transsion.apiinvoke.ipc;

import android.os.Parcel;

import java.io.Serializable;

/**
 * Writes requests and responses into parcels and reads them back, as serialized objects.
 */
public class TypeParcelFactor {
    private static final TypeParcelFactor FACTOR = new TypeParcelFactor();

    public static TypeParcelFactor getFactor() {
        return FACTOR;
    }

    public void writeToParcel(Parcel dest, Class<?> type, Object value, int flags) {
        dest.writeSerializable((Serializable) value);
    }

    @SuppressWarnings("unchecked")
    public <T> T readFormParcel(Parcel in, Class<?> type) {
        return (T) in.readSerializable();
    }
}
