/*
 * Holds one snapshot of current weather conditions (temperatures in two units, humidity, wind, UV,
 * visibility, sun times and air quality) that Gson fills from JSON, with the keys "temp" and
 * "tempBodyFeelFahrenheit" mapped onto differently named fields. The Parcelable support carries
 * the object through a Parcel: writeToParcel writes all 28 fields in declaration order, and
 * ParcelCreator reads them back in exactly that order and type sequence. Adding, removing or
 * reordering a field therefore means changing the constructor, the writes and the reads together.
 */
package com.velsatec.weathers.models.wc

import android.os.Parcel
import android.os.Parcelable
import com.transsion.core.base.INoProguard
import com.google.gson.annotations.SerializedName

/**
 * Every String field is non-null in Kotlin, and the parcel round trip depends on that.
 */
data class WcCurrentWeatherBean(
    val cloudCoverPhrase: String,
    val iconCode: Int,
    val dayOfWeek: String,
    val dayOrNight: String,
    val relativeHumidity: Int,
    val sunriseTimeLocal: String,
    val sunsetTimeLocal: String,
    /** 降雨警告信息*/
    val rWarning: String,
    /**  当前实时温度*/
    @field:SerializedName("temp")
    val temperature: Int,
    val tempFahrenheit: Int,
    val temperatureMax24Hour: Int,
    val tempMax24Fahrenheit: Int,
    val temperatureMin24Hour: Int,
    val tempMin24HourFahrenheit: Int,
    val temperatureFeelsLike: Int,
    @field:SerializedName("tempBodyFeelFahrenheit")
    val temperatureFeelsLikeFahrenheit: Int,
    val uvDescription: String,
    val uvIndex: Int,
    val visibility: Double,
    val windDirection: Int,
    val windDirectionCardinal: String,
    val windSpeed: Int,
    val wxPhraseLong: String,
    val airQualityIndex: Double,
    val airQualityCategory: String,
    val airQualityCategoryIndex: Int,
    val airQualityCategoryIndexColor: String,
    val primaryPollutant: String,
) : Parcelable, INoProguard {
    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
    /**
     * A Parcel has no field names, so each write's position and type must match the read at the
     * same index in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(cloudCoverPhrase)
        out.writeInt(iconCode)
        out.writeString(dayOfWeek)
        out.writeString(dayOrNight)
        out.writeInt(relativeHumidity)
        out.writeString(sunriseTimeLocal)
        out.writeString(sunsetTimeLocal)
        out.writeString(rWarning)
        out.writeInt(temperature)
        out.writeInt(tempFahrenheit)
        out.writeInt(temperatureMax24Hour)
        out.writeInt(tempMax24Fahrenheit)
        out.writeInt(temperatureMin24Hour)
        out.writeInt(tempMin24HourFahrenheit)
        out.writeInt(temperatureFeelsLike)
        out.writeInt(temperatureFeelsLikeFahrenheit)
        out.writeString(uvDescription)
        out.writeInt(uvIndex)
        // visibility and airQualityIndex are Doubles; writing either as an Int would shift every
        // later read.
        out.writeDouble(visibility)
        out.writeInt(windDirection)
        out.writeString(windDirectionCardinal)
        out.writeInt(windSpeed)
        out.writeString(wxPhraseLong)
        out.writeDouble(airQualityIndex)
        out.writeString(airQualityCategory)
        out.writeInt(airQualityCategoryIndex)
        out.writeString(airQualityCategoryIndexColor)
        out.writeString(primaryPollutant)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WcCurrentWeatherBean> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<WcCurrentWeatherBean> {
        override fun createFromParcel(parcel: Parcel): WcCurrentWeatherBean {
            // Arguments are positional and follow the write order; any String read that comes back
            // null makes the !! throw a NullPointerException.
            return WcCurrentWeatherBean(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readDouble(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        /**
         * Only allocates slots, each starting as null.
         */
        override fun newArray(size: Int): Array<WcCurrentWeatherBean?> {
            return arrayOfNulls(size)
        }
    }
}
