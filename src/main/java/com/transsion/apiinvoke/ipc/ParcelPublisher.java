/*
 * Carries a Publisher across a binder as three strings (the host channel, the host apiName and the
 * matcher) and rebuilds an equivalent Publisher on the receiving side through CREATOR.
 */
package com.transsion.apiinvoke.ipc;

import android.os.Parcel;
import android.os.Parcelable;

import com.transsion.apiinvoke.subscribe.Publisher;

/**
 * 功能描述：Publish对象包装
 */
public class ParcelPublisher implements Parcelable {

    private Publisher publisher;

    public ParcelPublisher(Publisher publisher) {
        this.publisher = publisher;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        //写入Publisher的相关信息
        dest.writeString(publisher.host.channel);
        dest.writeString(publisher.host.apiName);
        dest.writeString(publisher.matcher);
    }

    public ParcelPublisher(Parcel in) {
        this.publisher = new Publisher();
        // Java evaluates arguments left to right, so the first readString supplies the channel and
        // the second the apiName, matching the write order; reordering either side would swap the
        // two host fields.
        this.publisher.host = new Publisher.Host(in.readString(), in.readString());
        this.publisher.matcher = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ParcelPublisher> CREATOR = new Parcelable.Creator<ParcelPublisher>() {
        @Override
        public ParcelPublisher createFromParcel(Parcel source) {
            return new ParcelPublisher(source);
        }

        @Override
        public ParcelPublisher[] newArray(int size) {
            return new ParcelPublisher[size];
        }
    };

    public Publisher getPublisher() {
        return publisher;
    }
}
