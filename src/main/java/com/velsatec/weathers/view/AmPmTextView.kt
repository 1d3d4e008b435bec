/*
 * Shows only the AM/PM marker of a time, and shows nothing under the 24-hour setting. The time in
 * milliseconds is kept in the view's tag. When the view becomes visible in 12-hour mode with empty
 * text, the marker is rebuilt from that stored time.
 */
package com.velsatec.weathers.view

import android.content.Context
import android.text.format.DateFormat
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import timeformat.DateFormats

class AmPmTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility != View.VISIBLE) return
        val is24Hour = DateFormat.is24HourFormat(context)
        if (is24Hour) {
            setText(null)
        } else {
            if (text.isNullOrEmpty()) {
                val time = tag as? Long
                time?.apply { setAmPm(this) }
            }
        }
    }

    /**
     * Parses an "HH:mm" string and forwards its milliseconds; a parse failure is printed and
     * leaves the text unchanged.
     */
    fun setAmPm(time: String) {
        try {
            val format = DateFormats.create("HH:mm")
            val date = format.parse(time)
            date?.apply {
                setAmPm(this.time)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setAmPm(time: Long) {
        // The tag is stored before the 24-hour check, so a later switch to 12-hour mode can
        // restore the marker from it.
        tag = time
        if (DateFormat.is24HourFormat(context)) {
            setText(null)
            return
        }
        try {
            // The pattern "a" formats only the day-period marker.
            val format = DateFormats.create("a")
            text = format.format(time)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
