/*
 * Displays a time string formatted for the device's 12- or 24-hour setting. The raw string is
 * remembered in the tag, and the setting used is kept in is24Hour. If the view becomes visible
 * after the setting has changed, it reformats the stored string, always without the compat
 * formatter.
 */
package com.velsatec.weathers.view

import android.content.Context
import android.text.format.DateFormat
import android.util.AttributeSet
import android.view.View
import com.transsion.weather.app.ui.view.LanguageTextview
import timeformat.TimeFormatter

class CompatTimeTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LanguageTextview(context, attrs, defStyleAttr) {

    private var is24Hour = false

    fun setFormattedTime(time: String?, compat: Boolean) {
        is24Hour = DateFormat.is24HourFormat(context)
        text = time?.let {
            // The compat formatter is used only in 12-hour mode, and only when the caller asks for
            // it.
            if (compat && !is24Hour) TimeFormatter.Compat.format(it)
            else TimeFormatter.format(it, is24Hour)
        }
        tag = time
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (tag == null) return
        if (visibility == VISIBLE && is24Hour != DateFormat.is24HourFormat(context)) {
            if (tag is String?) {
                val time = (tag as String?)
                setFormattedTime(time, false)
            }
        }
    }

    companion object {
        const val DEFAULT_STYLE_ATTR = 0
    }
}
