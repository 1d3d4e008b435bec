/*
 * Keeps the app-wide ordered list of city ids and one MutableLiveData<CityModel?> per id, so
 * screens can observe shared weather models. A model is resolved in stages: the in-memory LiveData
 * value, then a snapshot built from five database records keyed by language plus city id, then a
 * network fetch through RemoteWeatherFetch. Network and database results reach observers through
 * postValue, while addCity, clearLocationHeader and getCityModelLiveData set or create LiveData on
 * the calling thread. A model counts as fresh when its language matches the current locale, with
 * "fil" mapped to "tl", and its updateTime is within two hours of now.
 */
package com.transsion.weather.app

import android.text.format.DateFormat
import android.util.Log
import androidx.annotation.MainThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.transsion.weather.data.bean.CityModel
import com.transsion.weather.data.bean.RealTimeCityResp
import com.transsion.weather.data.bean.RealTimeWeather
import com.transsion.weather.data.db.WeatherDatabase
import java.util.Locale
import java.util.Objects
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.realtime.RemoteWeatherFetch
import app.settings.LocationStore
import app.util2.DeviceRegion
import app.weather.NotificationSettings

object AppSettings {

    /**
     * Ordered city ids, where an empty id stands for the current location; each change assigns a
     * new list, so observers receive a fresh instance.
     */
    private val cityIds = MutableLiveData<List<String>>(arrayListOf())
    /**
     * One LiveData per city id, created on first request; the shown code never removes entries.
     */
    private val cityModels = HashMap<String, MutableLiveData<CityModel?>>()

    /**
     * Reads the system 24-hour setting only once, on first access; later system changes reach
     * observers only if something sets this value.
     */
    private val is24HourLive: MutableLiveData<Boolean> by lazy {
        MutableLiveData(DateFormat.is24HourFormat(WeatherApp.getApp()))
    }

    /**
     * A duplicate id keeps its position, and an existing LiveData keeps its value, so the
     * cityModel argument only applies to new ids; index must lie within 0..size or add throws.
     */
    fun addCity(cityId: String, index: Int = 0, cityModel: CityModel? = CityModel.newInstance(cityId)) {
        val list: MutableList<String> = cityIds.value?.toMutableList() ?: arrayListOf()
        if (!list.contains(cityId)) {
            list.add(index, cityId)
        }
        if (cityModels[cityId] == null) {
            cityModels[cityId] = MutableLiveData(cityModel)
        }
        // Assigning value directly means LiveData only accepts this call on the main thread.
        cityIds.value = list
    }

    fun getCityIds(): List<String> {
        return cityIds.value ?: arrayListOf()
    }

    /** The city list as it changes, for screens that follow it. */
    val cityCodes: MutableLiveData<List<String>> get() = cityIds

    /**
     * Reads the cached model for the current language from the database.
     */
    fun findCityModel(cityId: String): CityModel? {
        var language = Locale.getDefault().language
        // Same mapping as the other lookups here, so database keys and freshness checks agree;
        // changing one site alone would make every cached model look stale.
        if (language == "fil") language = "tl"
        return loadCityModelFromDb(cityId, language)
    }

    fun refreshCityModels() {
        for (cityId in getCityIdList()) {
            // The empty callback means this only refreshes the per-city LiveData for observers.
            getCityModel(cityId) { }
        }
    }

    /**
     * Fresh cached models go straight to the callback; stale ones are refetched; empty, null or
     * other-language models go through loadCityModel (database, then network).
     */
    fun getCityModel(code: String, callback: ((CityModel?) -> Unit)?) {
        var liveData = cityModels[code]
        if (liveData == null) {
            liveData = MutableLiveData(CityModel.newInstance(code))
            cityModels[code] = liveData
        }
        val cityModel = liveData.value
        var language = Locale.getDefault().language
        if (language == "fil") language = "tl"
        if (cityModel != null && !cityModel.isEmpty && cityModel.language == language) {
            // Two hours is 7,200,000 ms; abs also treats a future timestamp as stale. For example,
            // a model updated three hours ago differs by 10,800,000 ms, so it is refetched and the
            // callback waits for the network result, which may be null.
            if (abs(cityModel.updateTime - System.currentTimeMillis()) > 2 * 60 * 60 * 1000) {
                WeatherApp.getIoScope().launch {
                    getCityModelNetConcurrency(code) { cityId, cityModel ->
                        if (cityModel != null && !cityModel.isEmpty)
                            cityModels[cityId]?.postValue(cityModel)
                        withContext(Dispatchers.Main) {
                            callback?.invoke(cityModel)
                        }
                    }
                }
            } else {
                callback?.invoke(cityModel)
            }
        } else {
            WeatherApp.getIoScope().launch {
                loadCityModel(code, language, callback)
            }
        }
    }

    /**
     * Returns a model only when all five records exist; a missing record or a throwing DAO read
     * gives null. Each DAO is keyed by language followed by the city id.
     */
    fun loadCityModelFromDb(cityId: String, language: String): CityModel? {
        // Throws NullPointerException when the data manager is absent, before any database access.
        Objects.requireNonNull(WeatherApp.getDataManager())
        val realTimeWeather = try {
            WeatherDatabase.provider().realTimeWeatherDao[language + cityId]
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } ?: return null

        val realTimeCityResp = RealTimeCityResp()
        realTimeCityResp.city = realTimeWeather.city
        realTimeCityResp.areaCode = realTimeWeather.areaCode
        realTimeCityResp.realtime = RealTimeWeather(
            realTimeWeather.wcode, realTimeWeather.wdesc,
                realTimeWeather.temp, realTimeWeather.tempBodyFeel,
                realTimeWeather.winDir, realTimeWeather.winLevel,
                realTimeWeather.winCode, "", "",
                realTimeWeather.timeZ, realTimeWeather.warning)

        val hourWeather = try {
            WeatherDatabase.provider().weatherHourDao[language + cityId]
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        val hourData = hourWeather?.weatherHourResp ?: return null

        val dayWeather = try {
            WeatherDatabase.provider().weatherDayDao[language + cityId]
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        val dayData = dayWeather?.weatherDayResp ?: return null

        val infoWeather = try {
            WeatherDatabase.provider().weatherInfoDao[language + cityId]
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        val info = infoWeather?.weatherInfoResp ?: return null

        val livingWeather = try {
            WeatherDatabase.provider().weatherLivingDao[language + cityId]
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        val living = livingWeather?.weatherLivingResp ?: return null

        val cityModel = CityModel.newInstance(cityId)
        cityModel.language = language
        cityModel.realTimeCity = realTimeCityResp
        cityModel.hourData = hourData
        cityModel.dayData = dayData
        cityModel.info = info
        cityModel.living = living
        cityModel.saveToCityInfoModel()
        // Freshness of the rebuilt model is judged by the realtime record's timestamp alone.
        cityModel.updateTime = realTimeWeather.updateTime

        return cityModel
    }

    /**
     * Empties the cached model of this city ("" = the current location), so that the next read
     * fetches it again, e.g. for a new position.
     */
    fun clearLocationHeader(cityId: String) {
        // Does nothing when no LiveData exists for this id yet.
        cityModels[cityId]?.value = CityModel.newInstance(cityId)
    }

    fun getCachedCityModel(code: String): CityModel {
        // The fallback model is not stored, so later lookups still find no entry.
        return cityModels[code]?.value ?: CityModel.newInstance(code)
    }

    @MainThread
    fun getCityModelLiveData(areaCode: String): MutableLiveData<CityModel?> {
        if (cityModels[areaCode] == null) {
            cityModels[areaCode] = MutableLiveData(CityModel.newInstance(areaCode))
        }
        return cityModels[areaCode]!!
    }

    /**
     * Fetch city model from network.
     */
    suspend fun fetchCityModel(cityId: String) = withContext(Dispatchers.IO) {
        // Only the current value is read; it may be null before any location is stored.
        val location = LocationStore.getLocationLiveData().value
        // An empty city id means the current location: the stored location holds the latitude
        // first, then the longitude.
        val longitude = if (cityId.isEmpty()) location?.getOrNull(1)?.toString() else null
        val latitude = if (cityId.isEmpty()) location?.getOrNull(0)?.toString() else null
        if (cityId.isEmpty() && (longitude == null || latitude == null)) {
            Log.i("GlobalData", "code, location all error.")
            return@withContext null
        }
        var language = Locale.getDefault().language
        if (language == "fil") {
            language = "tl"
        }
        val region = DeviceRegion.getRegionCode()
        // Latitude and longitude are passed only for the current-location id; named cities send
        // empty strings.
        val newModel = RemoteWeatherFetch(
            cityId, language, region, cityId,
            longitude ?: "", latitude ?: ""
        ).fetch()
        // Null or empty results are not posted, but they are still returned so callers can react.
        if (newModel != null && !newModel.isEmpty) {
            var liveData = cityModels[cityId]
            if (liveData == null) {
                liveData = MutableLiveData(CityModel.newInstance(cityId))
                cityModels[cityId] = liveData
            }
            liveData.postValue(newModel)
        }
        newModel
    }

    /**
     * Note: invokes the callback in the current coroutine context.
     */
    suspend fun getCityModelNetConcurrency(
        cityId: String,
        callback: (suspend (cityId: String, cityModel: CityModel?) -> Unit)?
    ) {
        // fetchCityModel switches to IO itself, and the callback then runs back in the caller's
        // context.
        val model = fetchCityModel(cityId)
        callback?.invoke(cityId, model)
    }

    private suspend fun loadCityModel(
        cityId: String,
        language: String,
        callback: ((CityModel?) -> Unit)?
    ) {
        // Guarantees the callback fires once: if the database model was delivered, a later network
        // result only updates the LiveData.
        var callbacked = false
        val dbModel = loadCityModelFromDb(cityId, language)
        if (dbModel != null && !dbModel.isEmpty) {
            cityModels[cityId]?.postValue(dbModel)
            withContext(Dispatchers.Main) {
                callbacked = true
                callback?.invoke(dbModel)
            }
        }
        // For example, a stored model one hour old is delivered and no fetch follows; at three
        // hours old it is delivered first, then refetched and posted without a second callback.
        if (dbModel == null || dbModel.isEmpty
            || abs(dbModel.updateTime - System.currentTimeMillis()) > 2 * 60 * 60 * 1000
            || dbModel.language != language
        ) {
            getCityModelNetConcurrency(cityId) { cityId, cityModel ->
                if (cityModel != null && !cityModel.isEmpty)
                    cityModels[cityId]?.postValue(cityModel)
                if (!callbacked) {
                    withContext(Dispatchers.Main) {
                        callback?.invoke(cityModel)
                    }
                }
            }
        }
    }

    /**
     * Reads the cached model from the database, falling back to the first added city.
     */
    fun getDefaultCityModel(): CityModel? {
        // Reads only the database and never the network: first the current location, then the
        // first city saved in NotificationSettings.
        var cityModel: CityModel? = findCityModel("")
        if (cityModel == null) {
            val firstSelectedCityId = NotificationSettings.getAddedCityIds().firstOrNull()
            if (firstSelectedCityId == null) {
                Log.i("AlarmReceiver", "first select cityid is empty")
                return null
            } else {
                cityModel = findCityModel(firstSelectedCityId)
            }
        }
        return cityModel
    }

    fun getCityIdList(): List<String> {
        var addedCityIds = cityIds.value
        // Falls back to the saved ids, with the location id placed first when a location is
        // stored; the rebuilt list is not written back to cityIds.
        if (addedCityIds.isNullOrEmpty()) {
            val savedIds = NotificationSettings.getAddedCityIds().toMutableList()
            if (!LocationStore.isLocationEmpty()) {
                savedIds.add(0, "")
            }
            addedCityIds = savedIds
        }
        return addedCityIds
    }

    /** Set to the new unit (true: Celsius) each time the temperature unit is switched. */
    val unitChanged = MutableLiveData<Boolean>()
    /**
     * Read-only view of unitChanged for observers.
     */
    fun observeUnitChanged(): LiveData<Boolean> = unitChanged

    fun is24HourLiveData(): MutableLiveData<Boolean> = is24HourLive

    @Suppress("unused")
    fun is24HourFormat(): Boolean = is24HourLiveData().value!!

}
