/*
 * Reports whether the app-wide current city has a usable id, by comparing its cityId with the
 * invalid_key string resource; any other id counts as valid.
 */
package com.velsatec.weathers.ui.guide

import com.velsatec.weathers.R
import com.velsatec.weathers.app.AppApplication
import com.velsatec.weathers.models.CityModel
import com.transsion.core.base.viewmodel.BaseViewModel

class GuideActivityViewModel : BaseViewModel() {

    fun hasValidCity(): Boolean {
        val currentCity = AppApplication.getAppVM().getCurrentCity().value as CityModel
        return AppApplication.getAppContext().resources.getString(R.string.invalid_key) !=
                currentCity.cityId
    }
}
