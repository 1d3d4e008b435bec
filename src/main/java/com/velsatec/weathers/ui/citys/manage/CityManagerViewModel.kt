package com.velsatec.weathers.ui.citys.manage

import androidx.lifecycle.MutableLiveData
import com.velsatec.weathers.app.AppApplication
import com.velsatec.weathers.models.CityModel
import com.transsion.core.base.viewmodel.BaseViewModel
import utils.PreferenceHelper

/**
 * Keeps the manager's working list apart from the app-wide selected cities; only
 * saveSelectedCities and removeSelectedCity write the selected list and its cache.
 */
class CityManagerViewModel : BaseViewModel() {

    // Whether the city list is being edited
    private var editing = false

    private val loading = MutableLiveData<Boolean>(false)

    // Working list of cities in the manager
    private val cityList = MutableLiveData(ArrayList<CityModel>())

    // Whether a located city is stored
    private var locationCity =
        PreferenceHelper.getInstance().get(
            "location_city",
            CityModel::class.java
        ) != null

    // Set whether the city list is being edited
    fun setEditing(editing: Boolean) {
        this.editing = editing
    }

    // Whether a located city is stored
    fun isLocationCity(): Boolean {
        return locationCity
    }

    // Set whether a located city is stored
    fun setLocationCity(locationCity: Boolean) {
        this.locationCity = locationCity
    }

    // Total loaded cities, including current and selected data
    fun getAllCities(): ArrayList<CityModel> {
        val allCities = ArrayList<CityModel>()
        // Insert current city data at head
        allCities.add(AppApplication.getAppVM().getCurrentCity().value as CityModel)
        // Throws if the app-wide current or selected city value is null, because both are cast
        // without a null check.
        allCities.addAll(AppApplication.getAppVM().getSelectedCities().value as ArrayList<CityModel>)
        return allCities
    }

    // Save the selected cities without the current city at the head
    fun saveSelectedCities(allCities: ArrayList<CityModel>) {
        // Size is 1 when there are only current city data
        if (allCities.size > 1) {
            // Copies the list so that dropping the head never changes the caller's list.
            val selectedCities = ArrayList<CityModel>()
            selectedCities.addAll(allCities)
            // Index 0 is the current city placed at the head by getAllCities, so it is never saved
            // among the selected cities.
            selectedCities.removeAt(0)
            AppApplication.getAppVM().getSelectedCities().value = selectedCities
            // Update cache with adjusted city order
            PreferenceHelper.getInstance().put("selected_cities", selectedCities)
        }
    }

    fun containsCity(city: CityModel): Boolean {
         cityList.value?.let {
             return it.contains(city)
         }
        return false
    }

    fun addCity(city: CityModel) {
        cityList.value?.let {
            if (!it.contains(city)) {
                it.add(city)
            }
            // The list is mutated in place, so the value is set again to make observers fire; a
            // duplicate city is not added but still notifies.
            cityList.value = it
        }
    }

    // Whether cached selected city data list is empty
    fun isCitiesEmpty(): Boolean {
        val cities = AppApplication.getAppVM().getSelectedCities().value as ArrayList<CityModel>
        return cities.isEmpty()
    }

    // Clear the working city list
    fun clearCities() {
        cityList.value = ArrayList()
    }

    // Whether the city list is being edited
    fun isEditing(): Boolean {
        return editing
    }

    // Remove city from list
    fun removeCity(city: CityModel) {
        cityList.value?.let {
            it.remove(city)
            // Set again after the in-place removal so observers see the change.
            cityList.value = it
        }
    }

    /**
     * Removes the city from the selected list, the cached cities and the stored "selected_cities"
     * entry, so all three stay in step.
     */
    fun removeSelectedCity(deleteCity: CityModel) {
        val nowSelectedCities = AppApplication.getAppVM().getSelectedCities().value as ArrayList<CityModel>
        nowSelectedCities.remove(deleteCity)
        AppApplication.getAppVM().getCachedCities().remove(deleteCity)
        AppApplication.getAppVM().getSelectedCities().value = nowSelectedCities
        PreferenceHelper.getInstance().put("selected_cities", nowSelectedCities)
    }

    /**
     * Each removal goes through removeSelectedCity, which writes the stored list once per city; an
     * empty or null working list changes nothing.
     */
    fun removeAllSelected() {
        cityList.value?.let {
            for (city in it) {
                removeSelectedCity(city)
            }
        }
    }

    fun getCityList(): MutableLiveData<ArrayList<CityModel>> {
        return cityList
    }

    fun getLoading(): MutableLiveData<Boolean> {
        return loading
    }

    fun isLoading(): Boolean {
        // Throws if the loading value was set to null.
        return loading.value as Boolean
    }
}
