/*
 * Reacts to the system 12/24-hour setting by publishing the new flag and replaying cached city
 * weather through every registered city observer so widgets redraw.
 */
package app.timeformat

import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.format.DateFormat
import android.util.Log
import app.city.CityObserverRegistry
import com.transsion.weather.app.AppSettings
import com.transsion.weather.common.base.BaseApp

/**
 * The main-looper handler makes onChange run on the main thread, where LiveData.value may be set.
 */
class TimeFormatObserver : ContentObserver(Handler(Looper.getMainLooper())) {

    override fun onChange(selfChange: Boolean) {
        super.onChange(selfChange)
        val is24Hour = DateFormat.is24HourFormat(BaseApp.app)
        AppSettings.is24HourLiveData().value = is24Hour
        CityObserverRegistry.refreshObservers()
        Log.i("TimeFormatObserver", "time format changed, is24HourFormat=$is24Hour")
    }

    companion object {
        var timeFormatUri: Uri = Settings.System.getUriFor(Settings.System.TIME_12_24)
    }
}
