/*
 * Carries per-day weather values as parallel lists and moves them through an Android Parcel field
 * by field. The secondary constructor reads the fields in exactly the order writeToParcel writes
 * them, and CREATOR sends every Parcel read to that constructor. The first four Int lists are
 * nullable and get a presence flag before their size and values. The other Int lists are written
 * as a size followed by the values, and the string lists use the Parcel string-list encoding.
 * Daypart entries are delegated to WcDaypartBean, so adding, removing or reordering a field on one
 * side only shifts every later read.
 */
package com.velsatec.weathers.models.wc

import android.os.Parcel
import android.os.Parcelable
import com.transsion.core.base.INoProguard
import com.google.gson.annotations.SerializedName

/**
 * Gson fills each property from the JSON key of the same name, except calendarDayTempMax, which
 * reads the key named in its annotation.
 */
data class WcDayWeatherBean(
    val calendarDayTemperatureMax: List<Int>?,
    val calendarDayTemperatureMin: List<Int>?,
    val calendarDayTempMin: List<Int>?,
    @field:SerializedName(value = "calendarDayTempeMax")
    val calendarDayTempMax: List<Int>?,
    val dayOfWeek: List<String>,
    val moonPhase: List<String>,
    val moonPhaseCode: List<String>,
    val moonPhaseDay: List<Int>,
    val moonriseTimeLocal: List<String>,
    val moonsetTimeLocal: List<String>,
    val sunriseTimeLocal: List<String>,
    val sunsetTimeLocal: List<String>,
    val temperatureMax: List<Int>,
    val tempMaxFahrenheit: List<Int>,
    val temperatureMin: List<Int>,
    val tempMinFahrenheit: List<Int>,
    val validTimeLocal: List<String>,
    val daypart: List<WcDaypartBean>

) : Parcelable, INoProguard {

    // Each nullable list is preceded by a presence flag (0 = null).
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) {
            // Example: the list [30, 28] is written as the ints 1, 2, 30, 28. The if consumes the
            // flag 1, this reads the size 2, and the loop reads 30 and 28.
            arrayListOf<Int>().apply {
                val size = parcel.readInt()
                for (i in 0 until size) {
                    add(parcel.readInt())
                }
            }
        } else {
            // A flag of 0 gives null and nothing more is read for this field. An empty list still
            // arrives as flag 1 and size 0, so it comes back empty and not null.
            null
        },
        if (parcel.readInt() != 0) {
            arrayListOf<Int>().apply {
                val size = parcel.readInt()
                for (i in 0 until size) {
                    add(parcel.readInt())
                }
            }
        } else {
            null
        },
        if (parcel.readInt() != 0) {
            arrayListOf<Int>().apply {
                val size = parcel.readInt()
                for (i in 0 until size) {
                    add(parcel.readInt())
                }
            }
        } else {
            null
        },
        if (parcel.readInt() != 0) {
            arrayListOf<Int>().apply {
                val size = parcel.readInt()
                for (i in 0 until size) {
                    add(parcel.readInt())
                }
            }
        } else {
            null
        },
        parcel.createStringArrayList()!!,
        parcel.createStringArrayList()!!,
        parcel.createStringArrayList()!!,
        arrayListOf<Int>().apply {
            // moonPhaseDay is non-null and has no presence flag, so the first int read here is
            // already the size.
            val size = parcel.readInt()
            for (i in 0 until size) {
                add(parcel.readInt())
            }
        },
        parcel.createStringArrayList()!!,
        parcel.createStringArrayList()!!,
        parcel.createStringArrayList()!!,
        parcel.createStringArrayList()!!,
        arrayListOf<Int>().apply {
            // temperatureMax, tempMaxFahrenheit, temperatureMin and tempMinFahrenheit follow in
            // this order, matching the write order in writeToParcel.
            val size = parcel.readInt()
            for (i in 0 until size) {
                add(parcel.readInt())
            }
        },
        arrayListOf<Int>().apply {
            val size = parcel.readInt()
            for (i in 0 until size) {
                add(parcel.readInt())
            }
        },
        arrayListOf<Int>().apply {
            val size = parcel.readInt()
            for (i in 0 until size) {
                add(parcel.readInt())
            }
        },
        arrayListOf<Int>().apply {
            val size = parcel.readInt()
            for (i in 0 until size) {
                add(parcel.readInt())
            }
        },
        parcel.createStringArrayList()!!,
        arrayListOf<WcDaypartBean>().apply {
            // Each entry is rebuilt through WcDaypartBean.CREATOR, which must consume exactly the
            // ints and strings that WcDaypartBean.writeToParcel produced, or the read position
            // drifts.
            val size = parcel.readInt()
            for (i in 0 until size) {
                add(WcDaypartBean.CREATOR.createFromParcel(parcel))
            }
        },

        )

    /**
     * The order of writes here is the contract the Parcel constructor reads back. Any reordering
     * breaks decoding of every field after the change.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (calendarDayTemperatureMax == null) {
            parcel.writeInt(0)
        } else {
            // A flag of 1 marks a present list. Its size and values follow so the reader knows how
            // many ints to take.
            parcel.writeInt(1)
            parcel.writeInt(calendarDayTemperatureMax.size)
            for (value in calendarDayTemperatureMax) {
                parcel.writeInt(value)
            }
        }
        if (calendarDayTemperatureMin == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(calendarDayTemperatureMin.size)
            for (value in calendarDayTemperatureMin) {
                parcel.writeInt(value)
            }
        }
        if (calendarDayTempMin == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(calendarDayTempMin.size)
            for (value in calendarDayTempMin) {
                parcel.writeInt(value)
            }
        }
        if (calendarDayTempMax == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(calendarDayTempMax.size)
            for (value in calendarDayTempMax) {
                parcel.writeInt(value)
            }
        }


        // createStringArrayList reads these lists back. Its result is forced non-null with !!, so
        // a null-list marker at this position makes the read throw.
        parcel.writeStringList(dayOfWeek)
        parcel.writeStringList(moonPhase)
        parcel.writeStringList(moonPhaseCode)
        // moonPhaseDay sits between moonPhaseCode and moonriseTimeLocal, which is the same
        // position the constructor reads it from.
        parcel.writeInt(moonPhaseDay.size)
        for (value in moonPhaseDay) {
            parcel.writeInt(value)
        }
        parcel.writeStringList(moonriseTimeLocal)
        parcel.writeStringList(moonsetTimeLocal)
        parcel.writeStringList(sunriseTimeLocal)
        parcel.writeStringList(sunsetTimeLocal)
        parcel.writeInt(temperatureMax.size)
        for (value in temperatureMax) {
            parcel.writeInt(value)
        }
        parcel.writeInt(tempMaxFahrenheit.size)
        for (value in tempMaxFahrenheit) {
            parcel.writeInt(value)
        }
        parcel.writeInt(temperatureMin.size)
        for (value in temperatureMin) {
            parcel.writeInt(value)
        }
        parcel.writeInt(tempMinFahrenheit.size)
        for (value in tempMinFahrenheit) {
            parcel.writeInt(value)
        }
        parcel.writeStringList(validTimeLocal)
        // The daypart count comes first so the reader knows how many entries to rebuild, and the
        // caller's flags are passed on to each entry.
        parcel.writeInt(daypart.size)
        for (part in daypart) {
            part.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcelable needs this CREATOR. newArray returns an array of the requested size with every
     * slot null.
     */
    companion object CREATOR : Parcelable.Creator<WcDayWeatherBean> {
        override fun createFromParcel(parcel: Parcel): WcDayWeatherBean {
            return WcDayWeatherBean(parcel)
        }

        override fun newArray(size: Int): Array<WcDayWeatherBean?> {
            return arrayOfNulls(size)
        }
    }

}
