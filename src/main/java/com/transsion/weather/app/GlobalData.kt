package com.transsion.weather.app

import androidx.lifecycle.MutableLiveData

/** App-wide state: the ids of the cities shown, "" (first) standing for the current location. */
object GlobalData {
    val cityIds = MutableLiveData<List<String>>()
}
