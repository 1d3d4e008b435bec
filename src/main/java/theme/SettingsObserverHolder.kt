/*
 * Keeps the current theme name, the URI of its system setting for registering an observer, and the
 * listener list that SettingsObserver notifies.
 */
package theme

import android.content.Context
import android.net.Uri
import android.provider.Settings

/** The system theme name (XOS keeps it in a system setting) and who wants to hear of changes. */
object SettingsObserverHolder {
    private const val THEME_SETTING = "theme_name"

    /**
     * Empty until loadTheme runs.
     */
    var theme = ""
    val themeUri: Uri = Settings.System.getUriFor(THEME_SETTING)
    val listeners = mutableListOf<ThemeListener>()

    fun loadTheme(context: Context) {
        // An unset setting reads as an empty name, never null.
        theme = Settings.System.getString(context.contentResolver, THEME_SETTING) ?: ""
    }

    interface ThemeListener {
        fun onThemeChanged(context: Context, theme: String)
    }
}
