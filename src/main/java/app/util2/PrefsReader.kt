/*
 * Reads boolean and string values from the preferences held by SPInitializer, returning the given
 * default when a key is absent.
 */
package app.util2

import android.content.SharedPreferences
import com.transsion.weather.common.SPInitializer

object PrefsReader {
    fun getPrefs(): SharedPreferences = SPInitializer.sp

    fun getBooleanPref(key: String?, defaultValue: Boolean): Boolean = getPrefs().getBoolean(key, defaultValue)

    fun getStringPref(key: String?, defaultValue: String?): String? = getPrefs().getString(key, defaultValue)
}
