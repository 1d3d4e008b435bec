/*
 * A text view that always reports itself as focused, whatever its real focus state.
 */
package com.velsatec.weathers.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class FocusTextview @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {
    override fun isFocused(): Boolean = true
}
