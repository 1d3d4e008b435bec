/*
 * Holds location preferences, opened on first access, and a mutable session counter.
 */
package app.location.prefs

import android.content.SharedPreferences

object LocationPrefsHolder {

    val prefs: Lazy<SharedPreferences> = lazy(LocationPrefsFactory)

    var sessionCount = 0
}
