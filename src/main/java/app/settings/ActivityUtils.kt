/*
 * Posts a status-bar color change to an activity's decor view, using a lazily parsed color as the
 * default.
 */
package app.settings

import android.app.Activity
import android.graphics.Color
import app.ui.DecorViewRunnable

val statusBarColor by lazy { Color.parseColor("#bf2D3139") }

internal fun Activity.applyStatusBar(color: Int = statusBarColor) {
    window.decorView.post(DecorViewRunnable(this, color, 1))
}
