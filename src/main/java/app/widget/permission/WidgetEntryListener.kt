/*
 * Callback reporting an entry from a widget, with an integer type and an optional id.
 */
package app.widget.permission

interface WidgetEntryListener {
    fun onEntryFromWidget(entryType: Int, id: String?)
}
