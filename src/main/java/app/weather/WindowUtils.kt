/*
 * Reads the keyboard height from the window's root insets.
 */
package app.weather

import android.view.Window
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

object WindowUtils {
    /** Height of the on-screen keyboard over the window; 0 while it is hidden. */
    fun getImeHeight(window: Window): Int {
        // The insets are null until the decor view is attached, and that also yields 0.
        val insets = ViewCompat.getRootWindowInsets(window.decorView) ?: return 0
        return insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
    }
}
