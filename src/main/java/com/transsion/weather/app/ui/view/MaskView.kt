/*
 * Covers the page with a view whose touch events are handled by a MaskTouchListener bound to the
 * view.
 */
package com.transsion.weather.app.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.ui.listener2.MaskTouchListener

/**
 * Full-size mask over the page: it takes every touch and turns a lifted (or cancelled) touch into
 * a click, so the page below cannot be touched while it shows.
 */
class MaskView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    init {
        // Every touch on this view goes to the listener, which is given the view itself.
        setOnTouchListener(MaskTouchListener(this))
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
