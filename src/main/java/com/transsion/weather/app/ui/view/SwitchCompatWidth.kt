/*
 * A SwitchCompat subclass that reads a pixel width from the SwitchCompatWidth styleable. After
 * each measure pass, it writes that width by reflection into SwitchCompat's private mSwitchWidth
 * field.
 */
package com.transsion.weather.app.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat
import com.transsion.weather.R
import java.lang.reflect.Field

class SwitchCompatWidth(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : SwitchCompat(context, attrs, defStyleAttr) {

    private var switchWidth: Int = 0

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.SwitchCompatWidth)
        // Index 0 is the first attribute of the styleable, and a missing value reads as 0.
        switchWidth = a.getDimensionPixelSize(0, 0)
        a.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        try {
            // A width of 0 leaves SwitchCompat's own switch width untouched.
            if (switchWidth != 0) {
                switchWidthField.value.isAccessible = true
                switchWidthField.value.setInt(this, switchWidth)
            }
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
    }

    companion object {

        /**
         * The field lookup is shared by every instance and happens on first use. If the field is
         * missing, the NoSuchFieldException is caught in onMeasure and the lookup is tried again
         * on the next measure.
         */
        private val switchWidthField: Lazy<Field> = lazy {
            SwitchCompat::class.java.getDeclaredField("mSwitchWidth")
        }

    }
}
