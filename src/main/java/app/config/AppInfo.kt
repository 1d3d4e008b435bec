package app.config

import android.util.Log

/** App-wide helpers: the data layer's log. */
object AppInfo {
    fun log(title: String, msg: String) {
        Log.i(title, msg)
    }

    /**
     * Packages whose query of WeatherDevProvider opens the dev screen: only this app itself.
     */
    val allowedPackages: Set<String?>
        get() = setOf(com.transsion.weather.common.base.BaseApp.app.packageName)

    /**
     * A list number in the locale's digits (the report screen's numbered notes).
     */
    fun formatInfo(index: Int, context: android.content.Context): String =
        java.text.NumberFormat.getInstance(context.resources.configuration.locales[0]).format(index)
}
