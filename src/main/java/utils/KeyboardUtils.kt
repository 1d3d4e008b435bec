/*
 * Measures the keyboard and the part of the window hidden at its bottom, and shows or hides the
 * soft keyboard. The two layout listeners run on every global layout pass. Each compares a fresh
 * measure with the value kept in a one-element array and acts only when they differ. Callers own
 * those arrays, so the value lasts between callbacks and can be read outside the listener.
 */
package utils

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.view.Window
import android.view.inputmethod.InputMethodManager
import app.weather.WindowUtils
import kotlin.math.abs

object KeyboardUtils {
    /** Told when the keyboard height changes. */
    interface KeyboardListener {
        fun scrollFocusedFieldIntoView()
    }

    fun keyboardHeight(window: Window): Int = WindowUtils.getImeHeight(window)

    /** How much of the content view the window does not show at its bottom. */
    fun bottomInset(window: Window): Int {
        // Without a content view there is nothing to measure, so the inset is 0.
        val content = window.findViewById<View>(android.R.id.content) ?: return 0
        val frame = Rect()
        content.getWindowVisibleDisplayFrame(frame)
        // abs keeps the result non-negative; for example, a content bottom of 2000 and a visible
        // frame bottom of 1200 give 800.
        return abs(content.bottom - frame.bottom)
    }

    fun showKeyboard(view: View) {
        // Focus is requested first, since showSoftInput works on the focused view.
        view.requestFocus()
        view.context.getSystemService(InputMethodManager::class.java)
            ?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    fun hideKeyboard(activity: Activity) {
        // With nothing focused, the decor view's token still names the window.
        val view = activity.currentFocus ?: activity.window.decorView
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }
}

/** Calls the listener when the keyboard height, kept in height[0], changes. */
class KeyboardLayoutListener(
    private val window: Window,
    private val height: IntArray,
    private val listener: KeyboardUtils.KeyboardListener
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val now = KeyboardUtils.keyboardHeight(window)
        // An unchanged height is ignored, so repeated layout passes do not scroll again.
        if (height[0] != now) {
            height[0] = now
            listener.scrollFocusedFieldIntoView()
        }
    }
}

/** Keeps the content's bottom padding at its own plus the keyboard height while the window's hidden bottom, kept in inset[0], changes. */
class BottomPaddingListener(
    private val window: Window,
    private val inset: IntArray,
    private val child: View,
    private val basePadding: Int
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val now = KeyboardUtils.bottomInset(window)
        // The change is found through bottomInset, but the padding uses keyboardHeight, which is a
        // separate measure.
        if (inset[0] != now) {
            inset[0] = now
            // The padding is always rebuilt from basePadding, so repeated changes never add up.
            child.setPadding(child.paddingLeft, child.paddingTop, child.paddingRight,
                basePadding + KeyboardUtils.keyboardHeight(window))
        }
    }
}
