// Stand-in for the vendor UI library (widgetslib) scroll container of the settings and report
// screens: a plain vertical ScrollView whose setUpOverScroll() turns on the platform over-scroll
// effect.
package com.transsion.widgetslib.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

class OverScrollLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ScrollView(context, attrs) {

    fun setUpOverScroll() {
        overScrollMode = OVER_SCROLL_ALWAYS
    }
}
