/*
 * An EditText that calls an optional callback after every size change, which EditTextAction uses
 * to recompute the scroll position.
 */
package com.transsion.weather.app.ui.setting.report.action

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

class SizeEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatEditText(context, attrs, defStyleAttr) {

    var listener: (() -> Unit)? = null

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Invoked after the superclass call, so the view already reports its new size.
        listener?.invoke()
    }
}
