/*
 * Backs the add-city screen: it searches cities by keyword on an IO coroutine, caches each
 * successful response and posts a ranked list through cityResults. addCity stores a chosen city in
 * the added-city list and starts fetching its weather. Launch arguments come from the
 * SavedStateHandle through AppPrefs and WidgetHelper. When a widget is being configured, isSilent
 * is set, and updateWidgetAndGoHome writes the picked code into that widget's slots, closes the
 * widget screens and returns to the launcher. doSearch relies on searchKeyword being set to the
 * current input first, because results for any other keyword are dropped.
 */
package com.transsion.weather.app.ui.city.model

import android.app.Application
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.city.hotcities.loadTestHotCity
import app.config.AppInfo
import app.settings.showToast
import app.city.WidgetProviders
import app.weather.NotificationSettings
import app.weather.analytics.WeatherAthenaUtils
import app.weather.analytics.logAthenaEvent
import app.widget2.logWidgetEdit
import com.velsatec.weathers.R
import com.velsatec.weathers.widget.edit.WidgetEditActivity
import com.velsatec.weathers.widget.select.WidgetSelectActivity
import com.transsion.weather.app.AppSettings
import com.transsion.weather.app.WeatherApp
import com.transsion.weather.data.IDataRepository
import com.transsion.weather.data.bean.CityModel
import com.transsion.weather.data.bean.CitySearchItem
import com.transsion.weather.data.bean.CitySearchListResp
import com.transsion.weather.data.bean.CommonParams
import app.lifecycle.ActivityLifecycleTracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale
import support.AppContextHolder
import weather.cache.CacheManager
import weather.cache.RemoteRepository
import args.AppPrefs
import args.WidgetHelper

class CityAddViewModel(
    application: Application,
    val savedState: SavedStateHandle
) : AndroidViewModel(application) {

    /**
     * Both helpers wrap the same SavedStateHandle, so they read the same launch arguments.
     */
    private val widgetHelper by lazy { WidgetHelper(savedState) }
    private val appPrefs by lazy { AppPrefs(savedState) }

    /**
     * Missing launch values fall back to defaults: quitOnFinish is true and errorCode is 0.
     */
    val quitOnFinish = appPrefs.savedState.get<Boolean>("intent_quit") ?: true

    val errorCode = appPrefs.savedState.get<Int>("intent_error") ?: 0

    init {
        // the caller is read here, the comparison result is not kept
        (appPrefs.savedState.get<String>("intent_from") ?: "") == "city_manager"
    }

    /**
     * Read once at construction; while it is true, addCity shows no toast for a city that is
     * already added.
     */
    val isSilent = widgetHelper.isWidgetActive()

    var hasChanged = false

    var pendingRefresh: Boolean = false

    /**
     * Starts as null; doSearch later posts a sorted list, or null after a failed request.
     */
    val cityResults = MutableLiveData<List<CitySearchItem>>(null)

    /**
     * doSearch posts a result only while its keyword still equals this value, so responses for
     * older input are dropped.
     */
    var searchKeyword: String = ""
    var lastKeyword: String = ""

    var locationCityAdded = false

    var emptyAnimationJson = ""

    private val dataRepository = lazy<IDataRepository> { RemoteRepository() }
    private val citySearchManager = lazy { CacheManager() }

    /**
     * Sends the keyword with the default locale's language code. A non-null response is stored
     * through CacheManager, keyed by language and keyword, before it is returned; a null one is
     * only logged as a failed response.
     */
    private suspend fun fetchCitySearchList(keyword: String, from: String): CitySearchListResp? {
        val parameter = CommonParams(languageCode = from).toMap()
        WeatherAthenaUtils.logRequest("", 7)
        val result = dataRepository.value.searchCity(keyword, parameter)
        AppInfo.log("CityAddViewModel", "getCitySearchListFormNet...from network, result = $result")
        if (result != null) {
            WeatherAthenaUtils.logResponseSuccess("", 7)
            citySearchManager.value.insertCitySearchList(result, from, keyword)
        } else {
            WeatherAthenaUtils.logResponse("", 7, 0, 2)
        }
        return result
    }

    fun initHotData(callback: (suggest: List<CitySearchItem>) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) { loadTestHotCity(this@CityAddViewModel, callback) }
    }

    /**
     * Posts the sorted matches of a keyword still being searched; a failed request posts null.
     */
    fun doSearch(keyword: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Any exception from the request becomes a null result, so a failure is posted the
            // same way as an empty response.
            val result = try {
                fetchCitySearchList(keyword, Locale.getDefault().language)
            } catch (e: Exception) {
                null
            }
            if (keyword == searchKeyword) {
                cityResults.postValue(result?.let { sortCitySearchResults(it, keyword) })
            }
        }
    }

    /**
     * Fetches the weather of the location just stored and hands its model back on the main thread.
     */
    fun cityLocationSearch(longitude: String, latitude: String, callback: (CityModel?) -> Unit) {
        Log.i("CityAddViewModel", "cityLocationSearch $longitude,$latitude")
        viewModelScope.launch { callback(AppSettings.fetchCityModel("")) }
    }

    /**
     * Ranks matches into five buckets, each kept in input order: case-sensitive prefix,
     * case-insensitive exact match, case-insensitive substring, sharing any single character, then
     * the rest. For key "Par": "Paris" is a prefix, "par" an exact match, "Sparta" a substring,
     * "Rap" shares 'a' and "Oslo" falls to the end. With an empty key, every item with a non-null
     * city lands in the first bucket.
     */
    fun sortCitySearchResults(list: List<CitySearchItem>, key:String): ArrayList<CitySearchItem> {
        val sortedList = ArrayList<CitySearchItem>()
        val sourceList = list.toMutableList()

        // 匹配关键字开头的搜索结果
        val startWithInput = sourceList.filter { item ->
            item.city?.startsWith(key) == true
        }
        sourceList.removeAll(startWithInput)

        // 匹配关键字的搜索结果
        val matchWithInput = sourceList.filter { item ->
            item.city?.equals(key, true) == true
        }
        sourceList.removeAll(matchWithInput)

        // 包含关键字的搜索结果
        val containWithInput = sourceList.filter { item ->
            item.city?.contains(key, true) == true
        }

        sourceList.removeAll(containWithInput)

        // 关键字其中某些位置的搜索结果
    val otherResults = sourceList.filter { item ->
        item.city?.let { city ->
            key.any { char -> city.indexOf(char) >= 0 }
        } == true
    }

        sourceList.removeAll(otherResults)

        sortedList.addAll(startWithInput)
        sortedList.addAll(matchWithInput)
        sortedList.addAll(containWithInput)
        sortedList.addAll(otherResults)
        sortedList.addAll(sourceList)

        return sortedList
    }

    // 返回值意义：
    // -2, 城市已添加，不要重复添加
    // -1, 数量超出
    // 0, 成功
    fun addCity(city: CitySearchItem): Int {
        // The stored ids are copied into a mutable list, which is capped at ten entries below; the
        // limit toast appears even in silent mode.
        val cityIds = NotificationSettings.getAddedCityIds().toMutableList()
        val cityId = city.getCityId().toString()
        if (cityIds.contains(cityId)) {
            Log.i("CityAddViewModel", city.city + " added")
            if (!isSilent) (getApplication<Application>() as Context).run { showToast(getString(R.string.str_city_already_added)) }
            return -2
        }

        if (cityIds.count() >= 10) {
            (getApplication<Application>() as Context).run { showToast(getString(R.string.allow_add_city_count_s, 10.toString())) }
            return -1
        }
        // A null code skips the append, the LiveData update, the event and the fetch, yet the
        // unchanged list is still saved and 0 is returned.
        city.code?.also { cityCode ->
            cityIds.add(cityCode)

            // postvalue in other threads
            AppSettings.cityCodes.value?.apply {
                // Posting a copy lets this run off the main thread; if cityCodes holds no list
                // yet, nothing is posted.
                val tmp = toMutableList()
                tmp.add(cityCode)
                AppSettings.cityCodes.postValue(tmp)
            }

            logAthenaEvent("wth_city_add", "wth_city" to cityCode, "wth_num" to "${AppSettings.cityCodes.value?.size ?: 0}", "wth_souce" to "4")

            // The weather fetch is launched on the scope from WeatherApp.getIoScope() rather than
            // on viewModelScope.
            WeatherApp.getIoScope().launch(Dispatchers.IO) {
                AppSettings.fetchCityModel(cityCode)
            }
        }
        NotificationSettings.setAddedCityIds(cityIds)
        return 0
    }

    // 返回值意义：
    // true, 已更新widget并返回home
    fun updateWidgetAndGoHome(cityId: Int): Boolean {
        // Outside widget configuration nothing is changed and false is returned.
        if (!widgetHelper.isWidgetActive())
            return false

        // get selected city code
        val selectedCode = if (cityId == 0) "" else cityId.toString()

        // get current widget cids
        val cids = widgetHelper.savedState.get<Array<String>>("WIDGET_CODES") ?: arrayOf()
        // Slot rules: index 0 sets the first code or creates it. Any other index needs at least
        // one code; it appends when there is exactly one and otherwise overwrites that index. For
        // codes ["101","202"], index 1 and cityId 303, the result is ["101","303"]; a cityId of 0
        // writes an empty code.
        val widgetCodes = cids.toMutableList()

        if (widgetHelper.index() == 0) {
            if (widgetCodes.isEmpty())
                widgetCodes.add(selectedCode)
            else widgetCodes[0] = selectedCode
        } else {
            if (widgetCodes.isEmpty()) {
                Log.e("WeatherPro", "error : onCityAdd: index is 1 but codes is empty in double city widget")
                return false
            }
            if (widgetCodes.size == 1) widgetCodes.add(selectedCode)
            else widgetCodes[widgetHelper.index()] = selectedCode
        }

        // The new codes are logged, saved for this widget id and provider, and pushed to the
        // widget, in that order.
        logWidgetEdit(widgetHelper.widgetProvider(), widgetCodes)
        AppContextHolder.saveWidgetCodes(widgetHelper.widgetId(), widgetHelper.widgetProvider(), widgetCodes)

        WidgetProviders.updateCodes(widgetHelper.appContext(), widgetHelper.widgetId(), widgetHelper.widgetProvider(), widgetCodes)

        // finish widget options
        ActivityLifecycleTracker.activities.forEach {
            // Open widget edit and select screens are finished, so returning to the launcher
            // leaves none of them behind.
            if (it is WidgetEditActivity) {
                it.finish()
            }
            if (it is WidgetSelectActivity) {
                it.finish()
            }
        }

        val context = WeatherApp.getApp()
        try {
            val startMain = Intent(Intent.ACTION_MAIN)
            // FLAG_ACTIVITY_NEW_TASK is needed because the launch comes from the application
            // context, not from an activity.
            startMain.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startMain.addCategory(Intent.CATEGORY_HOME)
            context.startActivity(startMain)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            Log.e("WeatherPro", "gotoHome: failed")
        }

        // True is returned even when the launcher could not be started.
        return true
    }
}
