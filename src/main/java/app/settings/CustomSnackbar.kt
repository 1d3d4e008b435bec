/*
 * Defines a Material transient bottom bar whose content fades in and out through
 * FadeContentCallback, which the base class calls when showing and hiding the bar. The constructor
 * is private and the companion is empty, so no instance can be built from the code here.
 */
package app.settings

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.ContentViewCallback

class CustomSnackbar private constructor(
    parent: ViewGroup,
    content: View,
    contentViewCallback: ContentViewCallback) : BaseTransientBottomBar<CustomSnackbar>(
        parent, content, contentViewCallback) {

    companion object {
    }

    class FadeContentCallback(private val view: View) : ContentViewCallback {
        override fun animateContentIn(delay: Int, duration: Int) {
            // Alpha is reset first so each fade starts from the same end value, even after an
            // interrupted animation.
            view.alpha = 0f
            ViewCompat.animate(view).alpha(1f).setDuration(duration.toLong())
                .setStartDelay(delay.toLong())
        }

        override fun animateContentOut(delay: Int, duration: Int) {
            view.alpha = 1f
            ViewCompat.animate(view).alpha(0f).setDuration(duration.toLong())
                .setStartDelay(delay.toLong())
        }
    }
}
