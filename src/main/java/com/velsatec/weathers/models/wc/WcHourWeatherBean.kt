/*
 * Holds hourly forecast values as lists, one list per measurement, and copies them across an
 * Android Parcel by hand. Gson fills the properties by name from JSON, with the key "temp" mapped
 * onto temperature. writeToParcel writes the lists in a fixed sequence, and the nested creator
 * rebuilds them in that same sequence, so the two methods form one format and must change
 * together. Integer and double lists travel as a count followed by their elements, while string
 * lists use the Parcel's own string-list encoding.
 */
package com.velsatec.weathers.models.wc

import android.os.Parcel
import android.os.Parcelable
import com.transsion.core.base.INoProguard
import com.google.gson.annotations.SerializedName

/**
 * Every property is a non-null list; list lengths are not checked against each other here, so each
 * list is written and read with its own size.
 */
data class WcHourWeatherBean(
    val cloudCover: List<Int>,
    val iconCode: List<Int>,
    val dayOrNight: List<String>,
    val dayOfWeek: List<String>,
    val precipChance: List<Int>,
    val precipType: List<String>,
    val relativeHumidity: List<Int>,
    @SerializedName("temp")
    val temperature: List<Int>,
    val tempFahrenheit: List<Int>,
    val temperatureFeelsLike: List<Int>,
    val temperatureFeelsLikeFahrenheit: List<Int>,
    val validTimeLocal: List<String>,
    val uvDescription: List<String>,
    val uvIndex: List<Int>,
    val visibility: List<Double>,
    val windDirection: List<Int>,
    val windDirectionCardinal: List<String>,
    val windGust: List<Int>,
    val windSpeed: List<Int>,
    val wxPhraseLong: List<String>,
    val wxSeverity: List<Int>
) : Parcelable, INoProguard {

    /**
     * The framework reaches this through CREATOR below; it holds no state, so one instance serves
     * every unparcel.
     */
    class WcHourWeatherBeanCreator : Parcelable.Creator<WcHourWeatherBean> {
        // Reads the fields in the same order writeToParcel writes them
        override fun createFromParcel(parcel: Parcel): WcHourWeatherBean {
            // The leading int is the element count written by writeToParcel, and List(n) then
            // calls readInt n times in order. A written [40, 55] arrives as 2, 40, 55 and comes
            // back as [40, 55], while a count of 0 gives an empty list without reading further.
            val cloudCoverRead = parcel.readInt()
            val cloudCoverRet = List<Int>(cloudCoverRead) {
                parcel.readInt()
            }
            val iconCodeRead = parcel.readInt()
            val iconCodeRet = List<Int>(iconCodeRead) {
                parcel.readInt()
            }
            // writeToParcel passes a non-null list for every string property, so the non-null
            // assertion holds for parcels it produced; a parcel from elsewhere carrying a null
            // list would throw here.
            val dayOrNightRet = parcel.createStringArrayList()!!
            val dayOfWeekRet = parcel.createStringArrayList()!!
            val precipChanceRead = parcel.readInt()
            val precipChanceRet = List<Int>(precipChanceRead) {
                parcel.readInt()
            }
            val precipTypeRet = parcel.createStringArrayList()!!
            val relativeHumidityRead = parcel.readInt()
            val relativeHumidityRet = List<Int>(relativeHumidityRead) {
                parcel.readInt()
            }
            // temperature is stored under its Kotlin name here; the SerializedName name on the property has
            // no effect on parceling.
            val temperatureRead = parcel.readInt()
            val temperatureRet = List<Int>(temperatureRead) {
                parcel.readInt()
            }
            val tempFahrenheitRead = parcel.readInt()
            val tempFahrenheitRet = List<Int>(tempFahrenheitRead) {
                parcel.readInt()
            }
            val temperatureFeelsLikeRead = parcel.readInt()
            val temperatureFeelsLikeRet = List<Int>(temperatureFeelsLikeRead) {
                parcel.readInt()
            }
            val temperatureFeelsLikeFahrenheitRead = parcel.readInt()
            val temperatureFeelsLikeFahrenheitRet = List<Int>(temperatureFeelsLikeFahrenheitRead) {
                parcel.readInt()
            }
            val validTimeLocalRet = parcel.createStringArrayList()!!
            val uvDescriptionRet = parcel.createStringArrayList()!!
            val uvIndexRead = parcel.readInt()
            val uvIndexRet = List<Int>(uvIndexRead) {
                parcel.readInt()
            }
            // visibility is the only list of doubles, so its elements are read with readDouble;
            // reading them as ints would misalign every later field.
            val visibilityRead = parcel.readInt()
            val visibilityRet = List<Double>(visibilityRead) {
                parcel.readDouble()
            }
            val windDirectionRead = parcel.readInt()
            val windDirectionRet = List<Int>(windDirectionRead) {
                parcel.readInt()
            }
            val windDirectionCardinalRet = parcel.createStringArrayList()!!
            val windGustRead = parcel.readInt()
            val windGustRet = List<Int>(windGustRead) {
                parcel.readInt()
            }
            val windSpeedRead = parcel.readInt()
            val windSpeedRet = List<Int>(windSpeedRead) {
                parcel.readInt()
            }
            val wxPhraseLongRet = parcel.createStringArrayList()!!
            val wxSeverityRead = parcel.readInt()
            val wxSeverityRet = List<Int>(wxSeverityRead) {
                parcel.readInt()
            }
            // Named arguments keep each rebuilt list bound to the right property, whatever the
            // local read order.
            return WcHourWeatherBean(
                cloudCover = cloudCoverRet,
                iconCode = iconCodeRet,
                dayOrNight = dayOrNightRet,
                dayOfWeek = dayOfWeekRet,
                precipChance = precipChanceRet,
                precipType = precipTypeRet,
                relativeHumidity = relativeHumidityRet,
                temperature = temperatureRet,
                tempFahrenheit = tempFahrenheitRet,
                temperatureFeelsLike = temperatureFeelsLikeRet,
                temperatureFeelsLikeFahrenheit = temperatureFeelsLikeFahrenheitRet,
                validTimeLocal = validTimeLocalRet,
                uvDescription = uvDescriptionRet,
                uvIndex = uvIndexRet,
                visibility = visibilityRet,
                windDirection = windDirectionRet,
                windDirectionCardinal = windDirectionCardinalRet,
                windGust = windGustRet,
                windSpeed = windSpeedRet,
                wxPhraseLong = wxPhraseLongRet,
                wxSeverity = wxSeverityRet
            )
        }

        /**
         * The framework calls this when unparceling arrays of this type; slots start as null and
         * are filled afterwards.
         */
        override fun newArray(size: Int): Array<WcHourWeatherBean?> {
            return arrayOfNulls(size)
        }

    }

    /**
     * Android looks up a static field named CREATOR on Parcelable classes; JvmField makes it a
     * real static field rather than a companion getter.
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WcHourWeatherBean> = WcHourWeatherBeanCreator()
    }

    /**
     * Zero marks that no file descriptors are carried.
     */
    override fun describeContents(): Int  = 0

    /**
     * The flags argument is not used; the output sequence alone defines the format that
     * createFromParcel reads.
     */
    override fun writeToParcel(out: Parcel, flags: Int){
        out.apply {
            // The count goes first, then each value, which is what the List(n) builder on the read
            // side expects.
            writeInt(cloudCover.size)
            cloudCover.forEach {
                writeInt(it)
            }

            writeInt(iconCode.size)
            iconCode.forEach {
                writeInt(it)
            }

            // writeStringList carries the list's length itself, so no separate count is written
            // for string lists.
            writeStringList(dayOrNight)
            writeStringList(dayOfWeek)

            writeInt(precipChance.size)
            precipChance.forEach {
                writeInt(it)
            }

            writeStringList(precipType)

            writeInt(relativeHumidity.size)
            relativeHumidity.forEach {
                writeInt(it)
            }

            writeInt(temperature.size)
            temperature.forEach {
                writeInt(it)
            }

            writeInt(tempFahrenheit.size)
            tempFahrenheit.forEach {
                writeInt(it)
            }

            writeInt(temperatureFeelsLike.size)
            temperatureFeelsLike.forEach {
                writeInt(it)
            }

            writeInt(temperatureFeelsLikeFahrenheit.size)
            temperatureFeelsLikeFahrenheit.forEach {
                writeInt(it)
            }

            writeStringList(validTimeLocal)
            writeStringList(uvDescription)

            writeInt(uvIndex.size)
            uvIndex.forEach {
                writeInt(it)
            }

            // Written with writeDouble to match readDouble in the creator.
            writeInt(visibility.size)
            visibility.forEach {
                writeDouble(it)
            }

            writeInt(windDirection.size)
            windDirection.forEach {
                writeInt(it)
            }

            writeStringList(windDirectionCardinal)

            writeInt(windGust.size)
            windGust.forEach {
                writeInt(it)
            }
            writeInt(windSpeed.size)
            windSpeed.forEach {
                writeInt(it)
            }
            writeStringList(wxPhraseLong)

            // wxSeverity closes the sequence; adding a property means adding matching write and
            // read steps at the same position in both methods.
            writeInt(wxSeverity.size)
            wxSeverity.forEach {
                writeInt(it)
            }

        }
    }
}
