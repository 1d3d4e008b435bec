/*
 * Holds a saved launch intent type and the current radar info, and runs fetchRadarData through
 * result whenever either one changes. Each fetch first posts a loading state. When no radar info
 * is held, the intent type is not INTENT_TYPE_NONE and the model is under five days old, the fetch
 * asks the repository for a location and posts an error if that request fails.
 */
package com.transsion.weather.app.ui.map

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.transsion.weather.data.IDataRepository
import com.transsion.weather.data.bean.RadarInfo
import radar.RadarState
import kotlinx.coroutines.launch
import java.util.Date

class RadarViewModel(private val state: SavedStateHandle) : ViewModel() {

    /**
     * Must be assigned before a fetch reaches requestLocation; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var repository: IDataRepository

    /**
     * Backed by the SavedStateHandle key, so writing that key in setLaunchIntentType makes this
     * LiveData emit and start a new fetch.
     */
    private val launchIntentType: MutableLiveData<Int> = state.getLiveData(LAUNCH_INTENT_TYPE, INTENT_TYPE_NONE)

    val result = MediatorLiveData<RadarState>()

    val radarInfo = MutableLiveData<RadarInfo>()

    init {
        result.addSource(launchIntentType) {
            viewModelScope.launch {
                fetchRadarData(it)
            }
        }
        result.addSource(radarInfo) {
            if (it != null) {
                viewModelScope.launch {
                    // The value is never null here because getLiveData was given INTENT_TYPE_NONE
                    // as its initial value.
                    fetchRadarData(launchIntentType.value!!)
                }
            }
        }
    }

    private suspend fun fetchRadarData(intentType: Int) {
        result.value = RadarState.loading()
        if (radarInfo.value == null) {
            if (intentType != INTENT_TYPE_NONE){
                // The window is 5 × 24 × 3600 × 1000 = 432,000,000 ms, measured from when this
                // view model was built.
                if (createdAt.time > System.currentTimeMillis() - 5L * 24 * 3600 * 1000){
                    //5天内可以定位
                    if (!repository.requestLocation()){
                        result.value = RadarState.error("Forward geocoding failed.")
                        return
                    }
                }
            }
        }
    }

    fun setLaunchIntentType(intentType: Int) {
        val value = launchIntentType.value
        // An equal value is skipped, so setting the same type twice does not start a second fetch.
        if (value != null && value == intentType){
            return
        }
        state[LAUNCH_INTENT_TYPE] = intentType
    }

    companion object {
        const val LAUNCH_INTENT_TYPE = "LAUNCH_INTENT_TYPE"
        const val INTENT_TYPE_NONE = 0x01
    }

    private val createdAt = Date()

}
