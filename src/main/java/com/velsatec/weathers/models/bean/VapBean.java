/*
 * Wraps one Info value so it can travel in a Parcel, and exposes its width, height and video
 * dimensions by passing each getter straight through to it. Parceling is symmetric: writeToParcel
 * hands the parcel to the Info itself, and VapCreator rebuilds the bean by reading an Info through
 * Info.CREATOR, so both sides must read and write the same fields in the same order.
 */
package com.velsatec.weathers.models.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.transsion.core.base.INoProguard;

import kotlin.jvm.internal.Intrinsics;

public final class VapBean implements INoProguard, Parcelable {
    public static final Creator<VapBean> CREATOR = new VapCreator();
    private final Info  info;

    public VapBean(Info info) {
        Intrinsics.checkNotNullParameter(info, "info");
        this.info = info;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final int getHeight() {
        return info.getH();
    }

    public final Info getInfo() {
        return info;
    }

    public final int getVideoH() {
        return info.getVideoH();
    }

    public final int getVideoW() {
        return info.getVideoW();
    }

    public final int getWidth() {
        return info.getW();
    }

    public String toString() {
        return "VapBean(width=" + getWidth() + ", height=" + getHeight() + ", videoW=" + getVideoW() + ", videoH=" + getVideoH() + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        info.writeToParcel(parcel, flags);
    }

    public static final class VapCreator implements Creator<VapBean> {
        @Override
        public final VapBean createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Only an Info is read back, which matches writeToParcel writing nothing but the Info.
            return new VapBean(Info.CREATOR.createFromParcel(parcel));
        }

        @Override
        public final VapBean[] newArray(int size) {
            return new VapBean[size];
        }
    }

}
