/*
 * Logs one analytics exposure event per card type per city when the hour, day, "more", warning or
 * realtime area becomes visible during scrolling. A set of keys combining card type and city id
 * stops repeats until onCurrentCityChanged clears it.
 */
package com.transsion.weather.app.ui.home.fragment

import android.graphics.Rect
import android.util.Log
import app.weather.analytics.logAthenaEvent
import com.transsion.weather.app.AppSettings
import com.transsion.weather.app.ui.home.ILifecycleAction
import com.transsion.weather.databinding.FragmentWeatherDetailBinding

/**
 * describe : hourView，dayView 滚轮滑动加入 athena 埋点
 */
class HomeHourDayAthenaAction(
    var binding: FragmentWeatherDetailBinding
) : ILifecycleAction<WeatherDetailFragment>() {

    /**
     * Keys look like "day_ex" plus the city id; for example, a non-location city with id abc gives
     * "day_exabc".
     */
    private val athenaPointKeyList: LinkedHashSet<String> = LinkedHashSet()

    /** New data for the page: its cards count as not yet exposed. */
    fun onCurrentCityChanged() {
        athenaPointKeyList.clear()
    }
    
    fun onDetailScroll(dy: Int, offset: Float) {
        val TAG = "HomeHourDayAthenaAction"
        Log.i(TAG, "onDetailScroll")
        if (!owner.isResumed) return
        // Returns without logging if the fragment has no view model or no city id.
        val urlCache0 = owner.viewModel?.urlCache ?: return
        val model = AppSettings.getCachedCityModel(urlCache0)
        // Every location-type city shares the id "0", so its exposures are counted once, whatever
        // the underlying id.
        val urlCache = if (model.isLocationType) "0" else urlCache0
        val mRect = Rect()
        var visible = false
        val contentView = binding.layoutContent
        // getLocalVisibleRect is true when any part of the card is on screen.
        visible = contentView.dayCard.getLocalVisibleRect(mRect)
        val key = "day_ex${urlCache}"
        val dayVisible = model.cityInfoModel.days?.isNotEmpty() == true
        Log.i(TAG, "dayCardVisible=$visible, record=$athenaPointKeyList, keyCity=$key")
        if (visible && !athenaPointKeyList.contains(key) && dayVisible) {
            athenaPointKeyList.add(key)
            // A blank city id is reported as "0".
            logAthenaEvent("wth_home_fifteen_ex", "wth_city" to if (urlCache.isBlank()) "0" else urlCache)
        }
        // A missing moreView counts as not visible.
        if (binding.layoutContent.dayCard.moreView?.getLocalVisibleRect(mRect) ?: false) {
            val uc = "more_ex${urlCache}"
            if (!athenaPointKeyList.contains(uc) && dayVisible) {
                athenaPointKeyList.add(uc)
                logAthenaEvent("wth_home_more_ex", "wth_city" to if (urlCache.isBlank()) "0" else urlCache)
            }
        }

        visible = contentView.hourCard.getLocalVisibleRect(mRect)
        val keyHour = "hour_ex${urlCache}"
        val hourVisible = model.cityInfoModel.hours?.isNotEmpty() == true
        if (visible && !athenaPointKeyList.contains(keyHour) && hourVisible) {
            athenaPointKeyList.add(keyHour)
            logAthenaEvent("wth_home_three_ex", "wth_city" to if (urlCache.isBlank()) "0" else urlCache)
        }

        // The warning and realtime events both depend on the hour card's visibility; they differ
        // only in which data must be present.
        visible = contentView.hourCard.getLocalVisibleRect(mRect)
        val keyHourWarning = "warn_ex${urlCache}"
        val warningVisible = model.cityInfoModel.realTime?.warning?.isNotEmpty() == true
        if (visible && !athenaPointKeyList.contains(keyHourWarning) && warningVisible) {
            athenaPointKeyList.add(keyHourWarning)
            logAthenaEvent("wth_home_warn_ex", "wth_city" to if (urlCache.isBlank()) "0" else urlCache)
        }
        visible = contentView.hourCard.getLocalVisibleRect(mRect)
        val keyHourRealtime = "temp_ex${urlCache}"
        val realtimeVisible = model.cityInfoModel.realTime != null
        if (visible && !athenaPointKeyList.contains(keyHourRealtime) && realtimeVisible) {
            athenaPointKeyList.add(keyHourRealtime)
            logAthenaEvent("wth_home_main_ex", "wth_city" to if (urlCache.isBlank()) "0" else urlCache)
        }
    }


}
