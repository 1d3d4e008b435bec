/*
 * Parses a two-city search reply with Gson and converts it to city models. It writes the first
 * model to a Parcel and reads it back through the CREATOR, then compares the item type, six string
 * fields and the first letters. Rewinding the parcel between writing and reading is what lets
 * createFromParcel begin at the written data.
 */
package com.velsatec.weathers.models

import android.os.Parcel
import com.google.gson.Gson
import com.velsatec.weathers.models.wc.WcSearchCityResponse
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A city of the old search reply survives being passed in a parcel with all its fields, and is
 * filed under its name's first letter ("#" for a name that starts with no letter A-Z).
 */
@RunWith(RobolectricTestRunner::class)
class CityModelParcelTest {
    /**
     * Every field is a parallel array with one entry per city: index 0 for the first city and 1
     * for the second, whose name begins with a digit.
     */
    private val reply = """{"data":{"location":{"latitude":[48.1,0.0],"longitude":[11.6,0.0],
        "cityName":["munich","1 Street"],"placeId":["p-1","p-2"],"country":["Germany",""],
        "countryCode":["DE",""],"postalCode":["",""],"postalKey":["",""],
        "displayName":["Munich, Bavaria","1 Street"],"adminDistrict":["Bavaria",""],"adminDistrictCode":["",""],
        "ianaTimeZone":["",""],"locale":[{"locale1":"","locale2":"","locale3":"","locale4":""},
        {"locale1":"","locale2":"","locale3":"","locale4":""}]}}}"""

    @Test
    fun searchedCityKeepsItsFieldsThroughAParcel() {
        val cities = Gson().fromJson(reply, WcSearchCityResponse::class.java).data.toCityModels()

        val parcel = Parcel.obtain()
        cities[0].writeToParcel(parcel, 0)
        // Without this rewind, reading would start after the bytes just written.
        parcel.setDataPosition(0)
        val city = CityModel.CREATOR.createFromParcel(parcel)
        // Recycled only after createFromParcel has built the city.
        parcel.recycle()

        assertEquals(CityModel.NORMAL_CITY, city.itemType)
        assertEquals(listOf("p-1", "munich", "Bavaria", "DE", "Munich, Bavaria", "Germany"),
            listOf(city.cityId, city.cityName, city.adminDistrict, city.countryCode, city.displayName, city.country))
        // The name is lower case "munich", yet the letter is "M", so the letter is stored
        // upper-cased.
        assertEquals("M", city.firstLetter)
        // "1 Street" begins with a digit, so its letter is "#"; this is checked on the model that
        // never went through the parcel.
        assertEquals("#", cities[1].firstLetter)
    }
}
