/*
 * Base type for menu actions that act on the activity held by an ActivityBus.
 */
package app.action

import android.app.Activity
import com.transsion.weather.common.base.ActivityBus
import com.transsion.weather.data.bean.WeatherObject

/**
 * Base of the actions a TWFragment registers by menu id: perform hands the parameter to handle,
 * which reaches the hosting activity through bus.
 */
abstract class ActionHandler<O : WeatherObject> {
    var bus: ActivityBus? = null
    /**
     * The activity is the bus itself, so it reads null before a bus is set and after release.
     */
    val activity: Activity? get() = bus

    abstract fun handle(data: Any?)

    fun perform(param: Any?) = handle(param)

    open fun refresh() {}

    /**
     * After this, activity is null until a new bus is assigned.
     */
    fun release() {
        bus = null
    }
}
