package com.velsatec.weathers.ui.map

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import com.transsion.weather.app.AppSettings
import app.settings.LocationStore
import com.transsion.weather.data.IDataRepository
import com.transsion.weather.data.bean.CommonParams
import com.transsion.weather.data.bean.RadarInfo

import java.util.Date

import kotlinx.coroutines.launch

import radar.RadarData

@HiltViewModel
class RadarViewModel @Inject constructor(private val savedStateHandle: SavedStateHandle) : ViewModel() {
    @Inject
    internal var repository: IDataRepository? = null
    // -1 until a type is chosen: RadarActivity then takes the launch extra.
    internal val launchIntentType: MutableLiveData<Int> =
        savedStateHandle.getLiveData(LAUNCH_INTENT_TYPE, -1)
    val radarInfo = MutableLiveData<RadarInfo>()
    val radarData: MediatorLiveData<RadarData> =
        MediatorLiveData<RadarData>().apply {
            // Any change of the launch type reloads.
            addSource(launchIntentType) { loadRadar(it) }
            // A new radarInfo reloads with the current type; launchIntentType always has a value
            // because of its default of -1.
            addSource(radarInfo) {
                if (it != null) {
                    loadRadar(launchIntentType.value!!)
                }
            }
        }
    internal val createdAt: Date = Date()

    /**
     * Loads the radar info of the first city from the weather server; null when it cannot be had.
     */
    suspend fun fetchRadarInfo(): RadarInfo? {
        val areaCode = AppSettings.getCityIds().firstOrNull()
        // The current-location city ("") is asked by the stored location, which holds the latitude first.
        val location = if (areaCode == "") LocationStore.getLocationLiveData().value else null
        val params = CommonParams(areaCode = areaCode, longitude = location?.getOrNull(1)?.toString(),
            latitude = location?.getOrNull(0)?.toString()).toMap()
        val info = try {
            repository?.getRadarInfo(params)
        } catch (e: Exception) {
            null
        }
        info?.let { radarInfo.value = it }
        return info
    }

    fun loadRadar(type: Int) {
        viewModelScope.launch {
            // Without a repository or a result, the last radarData stays as it is.
            val data = repository?.getRadarData(type, radarInfo.value) ?: return@launch
            radarData.value = data
        }
    }

    fun setLaunchIntentType(type: Int) {
        if (launchIntentType.value != type) {
            // Written through savedStateHandle so the type survives process death; the backing
            // LiveData then triggers the reload.
            savedStateHandle[LAUNCH_INTENT_TYPE] = type
        }
    }

    companion object {
        private const val LAUNCH_INTENT_TYPE = "LAUNCH_INTENT_TYPE"
    }
}
