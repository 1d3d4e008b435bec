package com.transsion.weather.app.ui.setting.report

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.city.IndexObserver
import app.listeners.CallbackObserver
import app.report.FunctionObserver
import com.transsion.weather.data.bean.Feedback
import observers.KindObserver
import weather.cache.RemoteRepository

/**
 * Holds the report form state; savedState carries the temperature choice across recreation.
 */
class ReportViewModel(val savedState: SavedStateHandle) : ViewModel() {
    var hasChanged = false
    var changeCount = 0
    /**
     * Submit stays enabled only while a temperature is chosen. The other sources only force a
     * re-check and do not change the rule.
     */
    val canSubmit: MediatorLiveData<Boolean> by lazy {
        MediatorLiveData<Boolean>().apply {
            addSource(temperatureIndex, FunctionObserver {
                value = hasTemperature(this@ReportViewModel)
            })
            addSource(selectedType, KindObserver({
                value = hasTemperature(this@ReportViewModel)
            }, 7))
            addSource(reasonDetail, CallbackObserver({
                value = hasTemperature(this@ReportViewModel)
            }, 2))
            addSource(content, IndexObserver({
                value = hasTemperature(this@ReportViewModel)
            }, 3))
        }
    }

    companion object {
        private fun hasTemperature(viewModel: ReportViewModel): Boolean {
            // A temperature index of 0 counts as chosen; only null disables submit.
            return viewModel.temperatureIndex.value != null
        }
    }

    val pendingEvent: Lazy<MutableLiveData<Any?>> = lazy { MutableLiveData<Any?>() }

    val feedback = Feedback()
    val temperatureIndex: MutableLiveData<Int?> = MutableLiveData()
    /**
     * Holds the one-based type, so 6 means the "other" tile at adapter index 5.
     */
    val selectedType: MutableLiveData<Int?> = MutableLiveData()
    var selectedIndex = -1
    val reasonDetail: MutableLiveData<String?> = MutableLiveData()
    val content: MutableLiveData<String?> = MutableLiveData()
    /**
     * Created on first use, so the repository is not built until a submit needs it.
     */
    val repository :Lazy<RemoteRepository> = lazy {
        RemoteRepository()
    }
}
