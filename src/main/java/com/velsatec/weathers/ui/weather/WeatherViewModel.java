/*
 * Holds one w_2 of CityModel, created along with the view model and exposed through
 * getCityLiveData with no setter.
 */
package com.velsatec.weathers.ui.weather;

import androidx.lifecycle.w_2;

import com.velsatec.weathers.models.CityModel;
import com.transsion.core.base.viewmodel.BaseViewModel;

public final class WeatherViewModel extends BaseViewModel {
    public final w_2<CityModel> getCityLiveData() {
        return this.cityLiveData;
    }

    /**
     * The field is never reassigned in this class, so every getCityLiveData call returns the same
     * instance.
     */
    private w_2<CityModel> cityLiveData = new w_2<>();
}
