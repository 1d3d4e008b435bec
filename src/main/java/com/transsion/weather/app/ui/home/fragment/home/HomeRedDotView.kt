/*
 * Shows itself only when RedDotState.showRedDot is true, reading it once each time the view is
 * attached. Later changes to that flag take effect only on the next attach, and editor previews
 * skip the check.
 */
package com.transsion.weather.app.ui.home.fragment.home

import android.content.Context
import android.util.AttributeSet
import android.view.View
import weather.RedDotState

class HomeRedDotView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(
    context, attrs, defStyleAttr, 0
) {

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isInEditMode) return
        val red = RedDotState.showRedDot
        visibility = if (red) {
            VISIBLE
        } else {
            GONE
        }
    }
}
