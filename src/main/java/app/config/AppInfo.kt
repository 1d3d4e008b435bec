package app.config

import android.util.Log

/** App-wide helpers: the data layer's log. */
object AppInfo {
    fun log(title: String, msg: String) {
        Log.i(title, msg)
    }
}
