/*
 * Has no field of its own: every read of cityIds returns AppSettings.cityCodes, so observing or
 * posting here acts on AppSettings' list.
 */
package com.transsion.weather.app

import androidx.lifecycle.MutableLiveData

/**
 * App-wide state: the ids of the cities shown, "" (first) standing for the current location. The
 * list is AppSettings' own (whose log names it "GlobalData"), which the city screens change.
 */
object GlobalData {
    val cityIds: MutableLiveData<List<String>> get() = AppSettings.cityCodes
}
