/*
 * Shows an "HH:mm" string as a time formatted for the 24-hour setting read at each call. In
 * 24-hour mode the tag keeps the raw string; in 12-hour mode it keeps the parsed milliseconds.
 * onVisibilityChanged picks the reformat path from the type held in the tag whenever the setting
 * has changed since the last format.
 */
package com.velsatec.weathers.view

import android.content.Context
import android.text.format.DateFormat
import android.text.format.DateUtils
import android.util.AttributeSet
import android.util.Log
import android.view.View
import com.transsion.weather.app.ui.view.SubLineTextView
import timeformat.DateFormats
import java.util.Locale

class TimeTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SubLineTextView(context, attrs) {

    private var is24Hour = false

    fun parseAndSetTime(time: String?): Long? {
        is24Hour = DateFormat.is24HourFormat(context)
        if (is24Hour) {
            val format = DateFormats.create("HH:mm", Locale.US)
            // This parse is outside the try block, so a parse exception reaches the caller. A null
            // result falls back to showing the raw string.
            val date = format.parse(time)
            val newText =
                date?.time?.let { DateUtils.formatDateTime(context, it, DateUtils.FORMAT_SHOW_TIME) }
                    ?: time
            text = newText
            tag = time
            return null
        }
        try {
            val format = DateFormats.create("HH:mm", Locale.US)
            val date = format.parse(time)
            // Returns the parsed milliseconds in 12-hour mode only. It returns null in 24-hour
            // mode or when parsing fails.
            val l = date?.time?.apply {
                tag = this
                setTime(this)
            }
            return l
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("WeatherPro", "setTime: failed: $time")
        }
        return null
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        val t = tag ?: return
        if (visibility == VISIBLE && is24Hour != DateFormat.is24HourFormat(context)) {
            if (t is String) {
                parseAndSetTime(t)
            } else if (t is Long) {
                setTime(t)
            }
        }
    }

    fun setTime(l: Long) {
        is24Hour = DateFormat.is24HourFormat(context)
        text = if (is24Hour) {
            DateUtils.formatDateTime(context, l, DateUtils.FORMAT_SHOW_TIME)
        } else {
            // The 12-hour text uses "hh:mm" with no AM/PM marker; for example, 13:05 is shown as
            // 01:05.
            val format = DateFormats.create("hh:mm")
            format.format(l)
        }
    }
}
