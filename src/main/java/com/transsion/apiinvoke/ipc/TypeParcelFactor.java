/*
 * A single shared writer and reader for parcels. writeToParcel picks the format from the value's
 * runtime class and readFormParcel from the type argument, so the reader must be given
 * ApiRequest.class exactly when an ApiRequest was written, or the two sides read different
 * layouts.
 */
package com.transsion.apiinvoke.ipc;

import android.os.Parcel;

import com.transsion.apiinvoke.invoke.ApiRequest;
import com.transsion.apiinvoke.invoke.TypeValuePair;

import java.io.Serializable;

/**
 * Writes requests and responses into parcels and reads them back. A request goes field by field,
 * each argument as a parcel value, so Parcelable arguments (a Bundle) cross too; a response goes
 * as a serialized object.
 */
public class TypeParcelFactor {
    private static final TypeParcelFactor FACTOR = new TypeParcelFactor();

    public static TypeParcelFactor getFactor() {
        return FACTOR;
    }

    public void writeToParcel(Parcel dest, Class<?> type, Object value, int flags) {
        if (!(value instanceof ApiRequest)) {
            // Any other value must be Serializable, or this cast throws.
            dest.writeSerializable((Serializable) value);
            return;
        }
        ApiRequest request = (ApiRequest) value;
        // Field order here is the layout readFormParcel expects: four strings, a retry int, a
        // count, then type, name and value per parameter; for example, two parameters add a count
        // of 2 and six entries.
        dest.writeString(request.getChannelName());
        dest.writeString(request.getApiName());
        dest.writeString(request.getApiMethod());
        dest.writeString(request.packageName());
        dest.writeInt(request.retryOnReConnect() ? 1 : 0);
        TypeValuePair[] parameters = request.getRequestParameter();
        // A null parameter array is written as count 0 and reads back as an empty array, not null.
        dest.writeInt(parameters == null ? 0 : parameters.length);
        for (int i = 0; parameters != null && i < parameters.length; i++) {
            dest.writeSerializable(parameters[i].getValueType());
            dest.writeString(parameters[i].getName());
            dest.writeValue(parameters[i].getValue());
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T readFormParcel(Parcel in, Class<?> type) {
        if (!ApiRequest.class.equals(type)) {
            return (T) in.readSerializable();
        }
        ApiRequest.Builder builder = new ApiRequest.Builder().channel(in.readString()).apiName(in.readString())
                .apiMethod(in.readString()).packageName(in.readString()).retryOnReConnect(in.readInt() != 0);
        TypeValuePair[] parameters = new TypeValuePair[in.readInt()];
        for (int i = 0; i < parameters.length; i++) {
            Class<?> valueType = (Class<?>) in.readSerializable();
            String name = in.readString();
            // This class's loader resolves Parcelable values such as a Bundle.
            Object value = in.readValue(getClass().getClassLoader());
            parameters[i] = valueType == null ? TypeValuePair.empty() : TypeValuePair.create(valueType, value, name);
        }
        return (T) builder.setParameters(parameters).build();
    }
}
