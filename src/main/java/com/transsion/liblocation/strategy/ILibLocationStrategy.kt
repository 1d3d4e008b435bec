package com.transsion.liblocation.strategy

import androidx.annotation.Keep
import androidx.core.os.CancellationSignal
import app.location.LocationCallback
import java.util.concurrent.Executor

/**
 * A source of the current location, ranked by its priority.
 */
@Keep
interface ILibLocationStrategy {
    /**
     * Higher values rank a strategy higher; Google outranks AMap, which outranks Android.
     */
    companion object {
        const val ANDROID_PRIORITY = 0
        const val AMAP_PRIORITY = 1
        const val GOOGLE_PRIORITY = 2
    }

    /**
     * Judge whether it can effects at every query.
     */
    fun condition(): Boolean

    /**
     * Get current priority; see the *_PRIORITY constants.
     */
    fun getPriority(): Int

    /**
     * Delivers the current location, or null, to [callback] on [executor].
     */
    fun getCurrentLocation(
        signal: CancellationSignal?, executor: Executor, callback: LocationCallback
    )
}
