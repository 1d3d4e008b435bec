/*
 * Holds the report screen's form state as LiveData (temperature index, weather type, reason and
 * free text), together with layout values such as the bottom inset and scroll offset. canSubmit
 * combines the four form fields and recomputes its value whenever any of them changes.
 * submitFeedback copies the fields, the cached city id and the stored location into the one shared
 * feedback object. It then runs SubmitFeedbackJob on the IO dispatcher inside viewModelScope, so
 * the job is cancelled when the ViewModel is cleared. The alias properties expose the same objects
 * under the names other classes use.
 */
package com.transsion.weather.app.ui.setting.report

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.report.CacheWeatherJob
import app.report.SubmitFeedbackJob
import app.settings.LocationStore
import com.transsion.weather.data.IDataRepository
import com.transsion.weather.data.bean.CityModel
import com.transsion.weather.data.bean.Feedback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import weather.cache.RemoteRepository

class ReportViewModel(val savedState: SavedStateHandle) : ViewModel() {
    var hasChanged = false
    var changeCount = 0
    /**
     * The value is true only while temperatureIndex is non-null; the other three sources only
     * trigger a recompute. As a MediatorLiveData, it only follows its sources while it has an
     * active observer.
     */
    val canSubmit: MediatorLiveData<Boolean> by lazy {
        MediatorLiveData<Boolean>().apply {
            addSource(temperatureIndex) {
                value = hasTemperature(this@ReportViewModel)
            }
            addSource(selectedType) {
                value = hasTemperature(this@ReportViewModel)
            }
            addSource(reasonDetail) {
                value = hasTemperature(this@ReportViewModel)
            }
            addSource(content) {
                value = hasTemperature(this@ReportViewModel)
            }
        }
    }

    companion object {
        /**
         * Only temperatureIndex decides the result; the type, reason and content have no effect on
         * it.
         */
        private fun hasTemperature(viewModel: ReportViewModel): Boolean {
            return viewModel.temperatureIndex.value != null
        }
    }

    /**
     * Wrapped in Lazy, so no LiveData is created until value is first read.
     */
    val pendingEvent: Lazy<MutableLiveData<Any?>> = lazy { MutableLiveData<Any?>() }

    /**
     * One Feedback object is reused, and each submit overwrites its fields.
     */
    val feedback = Feedback()
    val temperatureIndex: MutableLiveData<Int?> = MutableLiveData()
    val selectedType: MutableLiveData<Int?> = MutableLiveData()
    var selectedIndex = -1
    val reasonDetail: MutableLiveData<String?> = MutableLiveData()
    val content: MutableLiveData<String?> = MutableLiveData()
    /**
     * RemoteRepository is created on the first read of repository.value, which also happens
     * through dataRepository.
     */
    val repository :Lazy<RemoteRepository> = lazy {
        RemoteRepository()
    }

    // The screen and its jobs read the same state under these names.
    val tempDepaLiveData: MutableLiveData<Int?> get() = temperatureIndex
    val submitEnabledLiveData: MediatorLiveData<Boolean> get() = canSubmit
    val reasonInput: MutableLiveData<String?> get() = reasonDetail
    val adviseInput: MutableLiveData<String?> get() = content
    val report: Feedback get() = feedback
    val dataRepository: IDataRepository get() = repository.value

    val cityLiveData: MutableLiveData<CityModel?> = MutableLiveData()
    var bottomInset = 0
    var isBottomInsetSet = false
    var scrollOffset = 0
    var selectedItem = -1

    /**
     * The current location's city from the cache; CacheWeatherCallback posts it to cityLiveData.
     */
    fun loadCurrentCity() {
        CacheWeatherJob(this).run()
    }

    /**
     * Sends the form as a Feedback to the weather server's feedback call; onDone gets true on
     * success, false on any failure, on the main thread.
     */
    fun submitFeedback(onDone: (Boolean) -> Unit) {
        val city = cityLiveData.value
        // The stored location holds the latitude first, then the longitude.
        val location = LocationStore.getLocationLiveData().value
        // With no cached city, areaCode is sent as an empty string.
        feedback.areaCode = city?.cityInfoModel?.cityId.orEmpty()
        // A missing entry becomes an empty string. For example, a one-element list gives a
        // latitude but an empty lon.
        feedback.lat = location?.getOrNull(0)?.toString().orEmpty()
        feedback.lon = location?.getOrNull(1)?.toString().orEmpty()
        // A null temperatureIndex keeps whatever tempDepa the shared feedback already had. wcode
        // on the next line follows the same rule.
        feedback.tempDepa = temperatureIndex.value ?: feedback.tempDepa
        feedback.wcode = selectedType.value ?: feedback.wcode
        feedback.wdesc = reasonDetail.value.orEmpty()
        feedback.content = content.value.orEmpty()
        // The job is launched on the IO dispatcher, so submitFeedback returns before the result
        // arrives through onDone.
        viewModelScope.launch(Dispatchers.IO) {
            SubmitFeedbackJob(this@ReportViewModel, feedback, onDone).run()
        }
    }
}
