/*
 * Holds app-wide sound state created on first use: a SoundPool, an untyped map, the AudioManager,
 * a stream counter and a mute flag. ActivityLifecycleTracker sets isMuted when the app goes to the
 * background.
 */
package app.system

import android.media.AudioManager
import android.media.SoundPool
import app.util.enabled
import app.weather.OsTypeDetector
import com.transsion.weather.app.WeatherApp

object SoundManager {

    val soundPool by lazy {
        val pool = SoundPool.Builder().build()
        pool.setOnLoadCompleteListener { _, _, _ -> }
        pool
    }

    val soundMap by lazy {
        HashMap<Any, Any>()
    }

    val audioManager by lazy {
        WeatherApp.getApp().getSystemService("audio") as AudioManager
    }

    var activeStreams = 0

    var isMuted: Boolean = false

    internal fun canPlaySound(): Boolean {
        // Sound is off under the same conditions that skip the city manager transition.
        if (enabled || OsTypeDetector.isItel || OsTypeDetector.isOsGo) {
            return false
        }
        return true
    }

}
