/*
 * Carries nine ints and two int lists and rebuilds them from an Android Parcel through CREATOR.
 * Each list is written as its size followed by its elements, so reads must follow the exact write
 * order.
 */
package com.velsatec.weathers.models.bean

import android.os.Parcel
import android.os.Parcelable
import com.transsion.core.base.INoProguard

data class Info(
    val v: Int,
    val f: Int,
    val w: Int,
    val h: Int,
    val fps: Int,
    val videoW: Int,
    val videoH: Int,
    val aFrame: MutableList<Int>,
    val rgbFrame: MutableList<Int>,
    val isVapx: Int,
    val orien: Int
) : Parcelable , INoProguard {
    /**
     * Kotlin evaluates arguments left to right, which keeps the reads in write order. Each list
     * reads its size first and then its elements, so the written values 2, 3, 7 become [3, 7].
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        MutableList(parcel.readInt()) {
            parcel.readInt()
        },
        MutableList<Int>(parcel.readInt()) {
            parcel.readInt()
        },
        parcel.readInt(),
        parcel.readInt()
    ) {

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(v)
        parcel.writeInt(f)
        parcel.writeInt(w)
        parcel.writeInt(h)
        parcel.writeInt(fps)
        parcel.writeInt(videoW)
        parcel.writeInt(videoH)
        // The size prefix tells the reader how many of the following ints belong to aFrame before
        // rgbFrame's own size begins.
        parcel.writeInt(aFrame.size)
        aFrame.forEach {
            parcel.writeInt(it)
        }
        parcel.writeInt(rgbFrame.size)
        rgbFrame.forEach {
            parcel.writeInt(it)
        }
        parcel.writeInt(isVapx)
        parcel.writeInt(orien)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Info> {
        override fun createFromParcel(parcel: Parcel): Info {
            return Info(parcel)
        }

        override fun newArray(size: Int): Array<Info?> {
            return arrayOfNulls(size)
        }
    }
}
