/*
 * Template for writing and reading a value of type T through a Parcel, with a ParcelHeader in
 * front of the body. writeToParcel always builds a header, lets initParcelHeader fill it, writes
 * it, and then hands the body to writeParcel. readFormParcel reads a header only when
 * hasDescribeContents reports one; otherwise it uses ParcelHeader.empty(). It then passes that
 * header to readParcel.
 */
package com.transsion.apiinvoke.ipc.typeparcel;

import android.os.Parcel;

import com.transsion.apiinvoke.common.ApiInvokeLog;
import com.transsion.apiinvoke.ipc.ITypeParcel;

public abstract class AbstractTypeParcel<T> implements ITypeParcel<T> {

    private static final String TAG = "AbstractTypeParcel";

    @Override
    public T readFormParcel(Parcel in, Class tClass) {
        ParcelHeader header = null;
        if (hasDescribeContents(in)) {
            header = readHeader(in);
            ApiInvokeLog.logInfo(TAG, "readFormParcel, readHeader " + tClass.getName());
        } else {
            header = ParcelHeader.empty();
            ApiInvokeLog.logInfo(TAG, "readFormParcel, oldVersion " + tClass.getName());
        }
        return readParcel(in, tClass, header);
    }

    @Override
    public void writeToParcel(Parcel dest, Class tClass, T value, int flag) {
        ParcelHeader header = new ParcelHeader();
        initParcelHeader(header);
        writeHeader(dest, header);
        ApiInvokeLog.logInfo(TAG, "writeToParcel, writeHeader " + tClass.getName());

        writeParcel(dest, tClass, value, flag);
    }

    public abstract T readParcel(Parcel in, Class tClass, ParcelHeader header);

    public abstract void writeParcel(Parcel dest, Class tClass, T value, int flag);

    /**
     * Defaults to false, so readFormParcel skips reading a header unless a subclass overrides
     * this.
     */
    public boolean hasDescribeContents(Parcel in) {
        return false;
    }

    public ParcelHeader readHeader(Parcel in) {
        return ParcelHeader.readParcelHeader(in);
    }

    public void writeHeader(Parcel dest, ParcelHeader header) {
        header.writeParcelHeader(dest, header);
    }

    public void initParcelHeader(ParcelHeader header) {
    }
}
