/*
 * Backs a city search-and-add screen. searchCity queries CitySearchApi on the IO dispatcher, ranks
 * the returned cities by how the keyword matches their display names, and posts the ranked list to
 * searchResults. addCity, containsCity and isCityLimitReached all work on the selected-city list
 * held by the application-wide view model, so a caller checks for a duplicate and the limit before
 * adding.
 */
package com.velsatec.weathers.ui.citys.add

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.CitySearchApi
import com.blankj.utilcode.util.GsonUtils
import com.velsatec.weathers.app.AppApplication
import com.velsatec.weathers.models.CityModel
import com.velsatec.weathers.models.WeatherModel
import com.velsatec.weathers.models.wc.WcSearchCityBean
import com.transsion.core.base.viewmodel.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import storage.LocalStore

class CityAddViewModel: BaseViewModel() {

    val tag: String = CityAddViewModel::class.java.simpleName

    val searchKeyword = MutableLiveData<String>()

    val searchResults = MutableLiveData<List<CityModel>>()

    /**
     * Upper bound on selected cities. isCityLimitReached reports true once the list holds 8 or
     * more.
     */
    private var maxCities = 8

    fun searchCity(word: String) {
        // Runs off the main thread, so results are published with postValue.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val searchCityBean: WcSearchCityBean = CitySearchApi().search(word)
                Log.d(tag, "searchCity: searchCityBean = ${GsonUtils.toJson(searchCityBean)}")
                val result = searchCityBean.toCityModels() as ArrayList<CityModel>
                val sortedResult = rankCities(result, word)
                searchResults.postValue(sortedResult)
            } catch (e: Exception) {
                searchResults.postValue(ArrayList())
            }
        }
    }

    fun addCity(cityModel: CityModel) {
        // The shared list is changed in place, then the same instance is posted again and
        // persisted under the selected_cities key.
        val selectedCities = AppApplication.appVM().selectedCities.value
        (selectedCities as ArrayList<CityModel>).add(cityModel)
        val weatherModels = AppApplication.appVM().weatherModels()
        // Seeds the shared weather map with an empty WeatherModel for the new city.
        weatherModels[cityModel] = MutableLiveData(WeatherModel())
        AppApplication.appVM().addCityToViewModel(cityModel)
        AppApplication.appVM().selectedCities.postValue(selectedCities)
        LocalStore.getInstance().put("selected_cities", selectedCities)
    }

    fun containsCity(cityModel: CityModel): Boolean {
        val selectedCities = AppApplication.appVM().selectedCities.value as ArrayList<CityModel>
        for (city in selectedCities) {
            // Matches by cityId only, so models with equal ids count as the same city even if
            // other fields differ.
            if (cityModel.cityId.equals(city.cityId)) {
                return true
            }
        }
        return false
    }

    fun isCityLimitReached(): Boolean {
        val selectedCities = AppApplication.appVM().selectedCities.value as ArrayList<CityModel>
        return selectedCities.size >= maxCities
    }

    /**
     * Groups cities into tiers by match strength and keeps the API order within each tier. For
     * keyword "par", "Paris" is a prefix match, "Ospar" a suffix match, "Sparta" a containment
     * match, and "Lyon" shares no character with it, so it goes to the remainder. An empty keyword
     * puts every city in the prefix tier.
     */
    private fun rankCities(cities: ArrayList<CityModel>, keyword: String): ArrayList<CityModel> {
        val result = ArrayList<CityModel>()
        val remainingCities = cities.toMutableList()

        // 1. 前缀匹配
        val prefixMatches = remainingCities.filter { city ->
            city.displayName.startsWith(keyword, ignoreCase = true)
        }
        // Each tier is removed before the next filter runs, so no city lands in two tiers.
        remainingCities.removeAll(prefixMatches)

        // 2. 后缀匹配
        val suffixMatches = remainingCities.filter { city ->
            city.displayName.endsWith(keyword, ignoreCase = true)
        }
        remainingCities.removeAll(suffixMatches)

        // 3. 包含匹配
        val containMatches = remainingCities.filter { city ->
            city.displayName.contains(keyword, ignoreCase = true)
        }
        remainingCities.removeAll(containMatches)

        // 4. 包含字符匹配
        val charMatches = remainingCities.filter { city ->
            containsAnyChar(city.displayName, keyword)
        }
        remainingCities.removeAll(charMatches)

        // 按照优先级添加到结果列表
        result.addAll(prefixMatches)
        result.addAll(suffixMatches)
        result.addAll(containMatches)
        result.addAll(charMatches)
        result.addAll(remainingCities)

        return result
    }

    /**
     * True when str contains at least one character of chars. An empty chars gives false.
     */
    private fun containsAnyChar(str: String, chars: String): Boolean {
        for (char in chars.toCharArray()) {
            if (str.contains(char)) {
                return true
            }
        }
        return false
    }

}
