/*
 * Answers two questions for the guide fragment from app-wide state: whether the guide has already
 * been shown, and whether the current city's id differs from the invalid_key string resource.
 */
package com.velsatec.weathers.ui.guide

import com.velsatec.weathers.R
import com.velsatec.weathers.app.AppApplication
import com.velsatec.weathers.models.CityModel
import com.transsion.core.base.viewmodel.BaseViewModel

class GuideFragmentViewModel : BaseViewModel() {

    fun isGuideShown(): Boolean {
        return AppApplication.getAppVM().getGuideShown().value!!
    }

    fun hasValidCity(): Boolean {
        val currentCity = AppApplication.getAppVM().getCurrentCity().value as CityModel
        return (AppApplication.getAppContext().resources.getString(R.string.invalid_key)
                != currentCity.cityId)
    }
}
