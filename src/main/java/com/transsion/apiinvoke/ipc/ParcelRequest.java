/*
 * Wraps an ApiRequest for binder transport by writing its runtime class first and then letting
 * TypeParcelFactor write the body for that class. The reading constructor reads the class back and
 * asks the same factor to rebuild the body, so both processes must know the same request classes.
 */
package com.transsion.apiinvoke.ipc;

import android.os.Parcel;
import android.os.Parcelable;

import com.transsion.apiinvoke.invoke.ApiRequest;

public class ParcelRequest<T extends ApiRequest> implements Parcelable {

    public T mRequest;

    public ParcelRequest(T request) {
        this.mRequest = request;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // With a null request the declared ApiRequest class is written, so the reader still gets a
        // class to pass to the factor along with the null value.
        Class<?> classType = ApiRequest.class;
        if (this.mRequest != null) {
            classType = mRequest.getClass();
        }
        //获取数据的类型
        dest.writeSerializable(classType);

        TypeParcelFactor.getFactor().writeToParcel(dest, classType, mRequest, flags);
    }

    public ParcelRequest(Parcel in) {
        Class<?> classType = (Class<?>) in.readSerializable();

        this.mRequest = TypeParcelFactor.getFactor().readFormParcel(in, classType);
    }

    public static final Creator<ParcelRequest> CREATOR = new Creator<ParcelRequest>() {
        @Override
        public ParcelRequest createFromParcel(Parcel source) {
            return new ParcelRequest(source);
        }

        @Override
        public ParcelRequest[] newArray(int size) {
            return new ParcelRequest[size];
        }
    };

    public T getRequest() {
        return mRequest;
    }
}
