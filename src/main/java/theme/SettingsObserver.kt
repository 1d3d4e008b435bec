/*
 * When the watched setting changes, reloads the theme into the holder and then sends every
 * listener the fresh value with the observer's context.
 */
package theme

import android.content.Context
import android.database.ContentObserver
import android.os.Handler

/** Reloads the system theme when its setting changes and tells the listeners. */
class SettingsObserver(handler: Handler, private val context: Context) : ContentObserver(handler) {
    override fun onChange(selfChange: Boolean) {
        // Reloading comes before notifying, so listeners always read the new theme.
        SettingsObserverHolder.loadTheme(context)
        SettingsObserverHolder.listeners.forEach { it.onThemeChanged(context, SettingsObserverHolder.theme) }
    }
}
