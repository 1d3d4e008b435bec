/*
 * Looks up the fragment tagged HOME in the action's activity and, when that fragment listens for
 * widget entries, passes it the click type and the city code.
 */
package mainwidget

import app.widget.permission.WidgetEntryListener
import com.velsatec.weathers.ui.main.MainWidgetAction

/**
 * Hands a widget click (the clicked card or tab, and the city code; "" is the current location)
 * to the home screen once the activity's main-thread work is done.
 */
class WidgetClickTask(
    private val action: MainWidgetAction,
    private val type: Int,
    private val cityCode: String?
) : Runnable {
    override fun run() {
        // A missing activity or fragment, or a fragment of another kind, drops the click without
        // notice. A null code is sent as an empty string.
        val home = action.activity?.supportFragmentManager?.findFragmentByTag("HOME")
        (home as? WidgetEntryListener)?.onEntryFromWidget(type, cityCode ?: "")
    }
}
