/*
 * Opens the private sp_location SharedPreferences from the app instance each time it is invoked.
 */
package app.location.prefs

import android.content.Context
import android.content.SharedPreferences
import com.transsion.weather.app.WeatherApp

val LocationPrefsFactory : () -> SharedPreferences = { WeatherApp.getApp().getSharedPreferences("sp_location", Context.MODE_PRIVATE) }
