/*
 * A Runnable that sets the status bar colour; any kind other than 1 does nothing.
 */
package app.ui

import android.app.Activity

/** Colors a system bar of the activity once its decor view is attached; kind 1 is the status bar. */
class DecorViewRunnable(private val activity: Activity, private val color: Int, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 1) activity.window.statusBarColor = color
    }
}
