/*
 * Response counterpart of ParcelRequest: the runtime ApiResponse subclass is written as a
 * Serializable class, then TypeParcelFactor writes the body for that class, and reading reverses
 * the two steps in the same order.
 */
package com.transsion.apiinvoke.ipc;

import android.os.Parcel;
import android.os.Parcelable;

import com.transsion.apiinvoke.invoke.ApiResponse;

public class ParcelResponse<T extends ApiResponse> implements Parcelable {


    private T response;

    public ParcelResponse(T response) {
        this.response = response;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null response falls back to ApiResponse.class as the written type, so the stream
        // layout of class then body stays the same.
        Class<?> classType = ApiResponse.class;
        if (this.response != null) {
            classType = response.getClass();
        }
        //获取数据的类型
        dest.writeSerializable(classType);

        TypeParcelFactor.getFactor().writeToParcel(dest, classType, this.response, flags);
    }

    public ParcelResponse(Parcel in) {
        Class<?> classType = (Class<?>) in.readSerializable();
        // Must come after reading the class, since the factor needs the type to decode what
        // follows.
        this.response = TypeParcelFactor.getFactor().readFormParcel(in, classType);
    }

    public static final Creator<ParcelResponse> CREATOR = new Creator<ParcelResponse>() {
        @Override
        public ParcelResponse createFromParcel(Parcel source) {
            return new ParcelResponse(source);
        }

        @Override
        public ParcelResponse[] newArray(int size) {
            return new ParcelResponse[size];
        }
    };

    public T getResponse() {
        return response;
    }
}
