/*
 * Tracks the hosting ComponentActivity between its owner's onCreate and onDestroy. It starts
 * location requests whose results go to a WeatherDetailRefreshListener built for the given
 * fragment.
 */
package com.transsion.weather.app.ui.home.fragment.detail

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.transsion.weather.app.ui.home.assist.LocationCallbackFunction
import com.transsion.weather.app.ui.home.assist.RefreshLocationAction
import com.transsion.weather.app.ui.home.fragment.WeatherDetailFragment
import com.transsion.weather.app.ui.home.fragment.WeatherDetailRefreshListener

class WeatherDetailRefreshAction : RefreshLocationAction() {


    var activity: ComponentActivity? = null

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)

        // A Fragment supplies its host activity, which is null if the fragment is detached; any
        // other owner type leaves activity unchanged.
        when (owner) {
            is Fragment -> {
                activity = owner.activity
            }
            is ComponentActivity -> {
                activity = owner
            }
        }

    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Cleared on destroy so the activity is not held after its lifecycle ends.
        activity = null

    }

    /**
     * Locates the device for the location page; WeatherDetailRefreshListener takes the result.
     */
    fun beginRequest(fragment: WeatherDetailFragment) {
        getCurrentLocation(fragment, LocationCallbackFunction(WeatherDetailRefreshListener(fragment)))
    }


}
