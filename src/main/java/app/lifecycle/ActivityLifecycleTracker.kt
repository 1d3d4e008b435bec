/*
 * Tracks every activity through the application's lifecycle callbacks, keeping a shared list of
 * live activities, a count of started ones to find foreground sessions, and the time MainActivity
 * stays visible. When MainActivity is created it resets WidgetProviders. It then shows the guide
 * if no agreement is stored or no city is saved, and otherwise requests weather for the first
 * saved city on an IO coroutine. When the started count falls to zero, it reports the session
 * length and the summed home time in whole seconds, then mutes every sound manager in the list.
 */
package app.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import app.system.SoundManager
import com.velsatec.weathers.ui.main.MainActivity
import com.transsion.weather.app.AppSettings
import com.transsion.weather.app.WeatherApp
import com.transsion.weather.app.ui.home.HomeActivityGdprAction
import com.transsion.weather.common.SPInitializer
import app.city.WidgetProviders

class ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks {

    companion object {
        /**
         * Lives in the companion, so all tracker instances share it; activities enter in
         * onActivityCreated and leave in onActivityDestroyed.
         */
        val activities = ArrayList<Activity>()
        /**
         * Holds the SoundManager object itself; each entry is muted when the app goes to the
         * background.
         */
        val soundManagers = arrayListOf(SoundManager)
    }

    /**
     * Set only when the started count goes from 0 to 1, so it marks the start of the current
     * foreground session.
     */
    private var sessionStartMillis = 0L

    // 总停留时长
    private var totalHomeDuration = 0L

    // 首页显示开始时间
    private var homeStartMillis: Long = 0

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        Log.e("WeatherPro", "onActivityCreated: ${activity.componentName}")
        activities.add(activity)
        // 检查是否是 MainActivity
        if (activity is MainActivity) {
            WidgetProviders.reset()
            // The preference is read only while the flag is false, so a true value sticks for the
            // process; a missing key reads as false.
            if (!HomeActivityGdprAction.agreed) {
                HomeActivityGdprAction.agreed = SPInitializer.sp.getBoolean("guide_agreement", false)
            }
            if (!HomeActivityGdprAction.agreed) {
                WidgetProviders.showGuide()
            } else {
                val cities = AppSettings.getCityIdList()
                val area = cities.firstOrNull()
                // An empty city list yields null here and falls back to the guide, as in the
                // no-agreement case.
                if (area == null) {
                    WidgetProviders.showGuide()
                } else {
                    WeatherApp.launchIO {
                        WeatherApp.requestWeather(area)
                    }
                }
            }
        }
    }

    override fun onActivityStarted(activity: Activity) {
        Log.e("WeatherPro", "onActivityStarted: ${activity.componentName}")
        // activeCount is declared at the end of the class but starts at 0 with the instance,
        // before any callback runs.
        if (activeCount == 0) {
            // start app
            sessionStartMillis = System.currentTimeMillis()
        }
        activeCount++


        if (activity is MainActivity) {
            // Overwritten on each start, so each visible period of MainActivity is timed on its
            // own.
            homeStartMillis = System.currentTimeMillis()
        }
    }

    override fun onActivityResumed(activity: Activity) {
        Log.e("WeatherPro", "onActivityResumed: ${activity.componentName}")
    }

    override fun onActivityPaused(activity: Activity) {
        Log.e("WeatherPro", "onActivityPaused: ${activity.componentName}")
    }


    override fun onActivityStopped(activity: Activity) {
        Log.e("WeatherPro", "onActivityStopped: ${activity.componentName}")
        if (activity is MainActivity) {
            val now = System.currentTimeMillis()
            if (now > homeStartMillis) {
                // Integer division drops the remainder on each visit, e.g. 2500 ms adds 2 and 800
                // ms adds 0.
                totalHomeDuration += ((now - homeStartMillis) / 1000)
            }
        }

        activeCount--
        if (activeCount == 0) {
            // App moved to background
            val sessionEnd = System.currentTimeMillis()
            if (sessionEnd > sessionStartMillis) {
                val diff = ((sessionEnd - sessionStartMillis) / 1000)
                // A session under one second reports nothing, e.g. 900 ms gives diff 0.
                if (diff > 0) {
                    "wth_duration".trackAthenaEvent("wth_dur" to diff.toString())
                }
                if (totalHomeDuration > 0) {
                    "wth_home_duration".trackAthenaEvent("wth_dur" to totalHomeDuration.toString())
                    // Cleared only after it is reported, so home time from several visits sums
                    // into one event.
                    totalHomeDuration = 0
                }
                // Muting only happens inside the sessionEnd > sessionStartMillis check.
                soundManagers.forEach {
                    it.isMuted = true
                }

            }

        }

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        Log.e("WeatherPro", "onActivityDestroyed: ${activity.componentName}")
        activities.remove(activity)
    }

    /**
     * Started minus stopped activities; zero means the app has no visible activity.
     */
    private var activeCount = 0

}
