/*
 * Holds a weather forecast's daypart values as one list per measure, filled from JSON by Gson, and
 * passes them between Android components through a Parcel. writeToParcel writes every list in a
 * fixed field order: an Int list goes out as its size followed by each element, and a String list
 * goes through writeStringList. WcDaypartBeanCreator.createFromParcel reads the values back in
 * exactly that order and builds a new bean. Parcel data carries no field names, so the writer and
 * reader share nothing but that order and encoding. Adding, removing or moving a field in one
 * method without the other shifts every later read.
 */
package com.velsatec.weathers.models.wc

import android.os.Parcel
import android.os.Parcelable
import com.transsion.core.base.INoProguard
import com.google.gson.annotations.SerializedName

/**
 * Equality, hashCode and copy come from the data class and cover all twenty lists. Nothing here
 * checks that the lists have matching lengths, so code that reads one list by an index from
 * another relies on the source data.
 */
data class WcDaypartBean(
    val cloudCover: List<Int>,
    val dayOrNight: List<String>,
    val iconCode: List<Int>,
    val daypartName: List<String>,
    val precipChance: List<Int>,
    val precipType: List<String>,
    val relativeHumidity: List<Int>,
    @field:SerializedName("temp")
    val temperature: List<Int>,
    val tempFahrenheit: List<Int>,
    val temperatureHeatIndex: List<Int>,
    val tempHeatIndexFahrenheit: List<Int>,
    val thunderCategory: List<String>,
    val thunderIndex: List<Int>,
    val uvDescription: List<String>,
    val uvIndex: List<Int>,
    val windDirection: List<Int>,
    val windDirectionCardinal: List<String>,
    val windPhrase: List<String>,
    val windSpeed: List<Int>,
    val wxPhraseLong: List<String>
) : Parcelable, INoProguard {

    companion object {
        /**
         * JvmField exposes CREATOR as a static field on the class, which is where the Android
         * Parcel machinery looks for the creator when it rebuilds the object.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<WcDaypartBean> = WcDaypartBeanCreator()
    }

    /**
     * Returns 0 because the bean writes only ints and strings, with no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Each Int list is written by hand as a count and then its elements. For example,
        // cloudCover [40, 75] becomes 2, 40, 75, and the reader uses the leading count to know how
        // many ints belong to this list.
        out.writeInt(cloudCover.size)
        cloudCover.forEach { out.writeInt(it) }
        // writeStringList stores its own count in front of the strings, so the reader pairs it
        // with createStringArrayList and does not read a size first.
        out.writeStringList(dayOrNight)
        out.writeInt(iconCode.size)
        iconCode.forEach { out.writeInt(it) }
        out.writeStringList(daypartName)
        out.writeInt(precipChance.size)
        precipChance.forEach { out.writeInt(it) }
        out.writeStringList(precipType)
        out.writeInt(relativeHumidity.size)
        relativeHumidity.forEach { out.writeInt(it) }
        // No String list comes between relativeHumidity and temperature in this order, so the
        // reader also goes straight from one Int block to the next.
        out.writeInt(temperature.size)
        temperature.forEach { out.writeInt(it) }
        out.writeInt(tempFahrenheit.size)
        tempFahrenheit.forEach { out.writeInt(it) }
        out.writeInt(temperatureHeatIndex.size)
        temperatureHeatIndex.forEach { out.writeInt(it) }
        out.writeInt(tempHeatIndexFahrenheit.size)
        tempHeatIndexFahrenheit.forEach { out.writeInt(it) }
        out.writeStringList(thunderCategory)
        out.writeInt(thunderIndex.size)
        thunderIndex.forEach { out.writeInt(it) }
        out.writeStringList(uvDescription)
        out.writeInt(uvIndex.size)
        uvIndex.forEach { out.writeInt(it) }
        out.writeInt(windDirection.size)
        windDirection.forEach { out.writeInt(it) }
        out.writeStringList(windDirectionCardinal)
        out.writeStringList(windPhrase)
        out.writeInt(windSpeed.size)
        windSpeed.forEach { out.writeInt(it) }
        out.writeStringList(wxPhraseLong)
    }

    class WcDaypartBeanCreator : Parcelable.Creator<WcDaypartBean> {

        /**
         * Rebuilds each list in the same order writeToParcel used; the reading pattern for each
         * one has to match the writing pattern for that field.
         */
        override fun createFromParcel(parcel: Parcel): WcDaypartBean {
            val cloudCoverSize = parcel.readInt()
            // The capacity comes from the size that was written. A negative count would make the
            // ArrayList constructor throw IllegalArgumentException.
            val cloudCover = ArrayList<Int>(cloudCoverSize)
            for (i in 0 until cloudCoverSize) {
                cloudCover.add(parcel.readInt())
            }
            val dayOrNight = parcel.createStringArrayList()
            val iconCodeSize = parcel.readInt()
            val iconCode = ArrayList<Int>(iconCodeSize)
            for (i in 0 until iconCodeSize) {
                iconCode.add(parcel.readInt())
            }
            val daypartName = parcel.createStringArrayList()
            val precipChanceSize = parcel.readInt()
            val precipChance = ArrayList<Int>(precipChanceSize)
            for (i in 0 until precipChanceSize) {
                precipChance.add(parcel.readInt())
            }
            val precipType = parcel.createStringArrayList()
            val relativeHumiditySize = parcel.readInt()
            val relativeHumidity = ArrayList<Int>(relativeHumiditySize)
            for (i in 0 until relativeHumiditySize) {
                relativeHumidity.add(parcel.readInt())
            }

            val temperatureSize = parcel.readInt()
            val temperature = ArrayList<Int>(temperatureSize)
            for (i in 0 until temperatureSize) {
                temperature.add(parcel.readInt())
            }
            val tempFahrenheitSize = parcel.readInt()
            val tempFahrenheit = ArrayList<Int>(tempFahrenheitSize)
            for (i in 0 until tempFahrenheitSize) {
                tempFahrenheit.add(parcel.readInt())
            }
            val temperatureHeatIndexSize = parcel.readInt()
            val temperatureHeatIndex = ArrayList<Int>(temperatureHeatIndexSize)
            for (i in 0 until temperatureHeatIndexSize) {
                temperatureHeatIndex.add(parcel.readInt())
            }
            val tempHeatIndexFahrenheitSize = parcel.readInt()
            val tempHeatIndexFahrenheit = ArrayList<Int>(tempHeatIndexFahrenheitSize)
            for (i in 0 until tempHeatIndexFahrenheitSize) {
                tempHeatIndexFahrenheit.add(parcel.readInt())
            }

            val thunderCategory = parcel.createStringArrayList()
            val thunderIndexSize = parcel.readInt()
            val thunderIndex = ArrayList<Int>(thunderIndexSize)
            for (i in 0 until thunderIndexSize) {
                thunderIndex.add(parcel.readInt())
            }
            val uvDescription = parcel.createStringArrayList()
            val uvIndexSize = parcel.readInt()
            val uvIndex = ArrayList<Int>(uvIndexSize)
            for (i in 0 until uvIndexSize) {
                uvIndex.add(parcel.readInt())
            }

            val windDirectionSize = parcel.readInt()
            val windDirection = ArrayList<Int>(windDirectionSize)
            for (i in 0 until windDirectionSize) {
                windDirection.add(parcel.readInt())
            }
            val windDirectionCardinal = parcel.createStringArrayList()
            val windPhrase = parcel.createStringArrayList()
            val windSpeedSize = parcel.readInt()
            val windSpeed = ArrayList<Int>(windSpeedSize)
            for (i in 0 until windSpeedSize) {
                windSpeed.add(parcel.readInt())
            }
            val wxPhraseLong = parcel.createStringArrayList()

            // The !! operators are needed because createStringArrayList returns a nullable list.
            // writeToParcel only writes the non-null properties, so a NullPointerException here
            // can only come from a parcel that writeToParcel did not produce.
            return WcDaypartBean(
                cloudCover,
                dayOrNight!!,
                iconCode,
                daypartName!!,
                precipChance,
                precipType!!,
                relativeHumidity,
                temperature,
                tempFahrenheit,
                temperatureHeatIndex,
                tempHeatIndexFahrenheit,
                thunderCategory!!,
                thunderIndex,
                uvDescription!!,
                uvIndex,
                windDirection,
                windDirectionCardinal!!,
                windPhrase!!,
                windSpeed,
                wxPhraseLong!!
            )
        }

        /**
         * Lets Parcel make a typed array of the given size with every slot null, ready to be
         * filled when an array of beans is unparceled.
         */
        override fun newArray(size: Int): Array<WcDaypartBean?> {
            return arrayOfNulls(size)
        }
    }
}
