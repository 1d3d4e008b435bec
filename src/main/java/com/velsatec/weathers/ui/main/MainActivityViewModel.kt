/*
 * Holds the main screen's city, weather and loading LiveData and reads the app-wide flag.
 * loadingState starts at false, so isLoading always has a value to read, but the app flag must
 * already be set or the !! throws.
 */
package com.velsatec.weathers.ui.main

import androidx.lifecycle.MutableLiveData
import com.velsatec.weathers.app.AppApplication
import com.velsatec.weathers.models.CityModel
import com.velsatec.weathers.models.WeatherModel
import com.transsion.core.base.viewmodel.BaseViewModel

class MainActivityViewModel : BaseViewModel() {

    val cityLiveData = MutableLiveData<CityModel>()
    val weatherLiveData = MutableLiveData<WeatherModel>()

    // Loading state
    val loadingState = MutableLiveData(false)

    fun isAppFlagSet(): Boolean {
        return AppApplication.getAppVM().getAppFlag().value!!
    }

    fun isLoading(): Boolean {
        return loadingState.value!!
    }
}
