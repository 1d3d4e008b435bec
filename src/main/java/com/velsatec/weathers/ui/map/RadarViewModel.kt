package com.velsatec.weathers.ui.map

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.transsion.weather.data.IDataRepository
import com.transsion.weather.data.bean.RadarInfo

import java.util.Date

import kotlinx.coroutines.launch

import radar.RadarData

class RadarViewModel(private val savedStateHandle: SavedStateHandle) : ViewModel() {
    internal var repository: IDataRepository? = null
    internal val launchIntentType: MutableLiveData<Int> =
        savedStateHandle.getLiveData(LAUNCH_INTENT_TYPE, 1)
    val radarInfo = MutableLiveData<RadarInfo>()
    val radarData: MediatorLiveData<RadarData> =
        MediatorLiveData<RadarData>().apply {
            // Any change of the launch type reloads.
            addSource(launchIntentType) { loadRadar(it) }
            // A new radarInfo reloads with the current type; launchIntentType always has a value
            // because of its default of 1.
            addSource(radarInfo) {
                if (it != null) {
                    loadRadar(launchIntentType.value!!)
                }
            }
        }
    internal val createdAt: Date = Date()

    private fun loadRadar(type: Int) {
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
