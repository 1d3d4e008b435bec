/*
 * Wraps an InvokeChain so it can ride in a binder call. writeToParcel stores it with Java
 * serialization, and the Parcel constructor, reached through CREATOR, reads it back as a new
 * object on the other side.
 */
package com.transsion.apiinvoke.ipc;

import android.os.Parcel;
import android.os.Parcelable;

import com.transsion.apiinvoke.invoke.InvokeChain;

/**
 * Carries an {@link InvokeChain} (Serializable) across a binder call to a remote interceptor.
 */
public class ParcelInvokeChain implements Parcelable {

    private final InvokeChain chain;

    public ParcelInvokeChain(InvokeChain chain) {
        this.chain = chain;
    }

    protected ParcelInvokeChain(Parcel in) {
        // The cast requires the serialized object to be an InvokeChain; anything else fails with
        // ClassCastException.
        this.chain = (InvokeChain) in.readSerializable();
    }

    public InvokeChain invokeChain() {
        return chain;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(chain);
    }

    public static final Creator<ParcelInvokeChain> CREATOR = new Creator<ParcelInvokeChain>() {
        @Override
        public ParcelInvokeChain createFromParcel(Parcel source) {
            return new ParcelInvokeChain(source);
        }

        @Override
        public ParcelInvokeChain[] newArray(int size) {
            return new ParcelInvokeChain[size];
        }
    };
}
