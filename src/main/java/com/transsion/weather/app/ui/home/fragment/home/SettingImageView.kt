/*
 * Image view that also offers a helper for changing a given activity's window transparency.
 */
package com.transsion.weather.app.ui.home.fragment.home

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatImageView

class SettingImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(
    context, attrs, defStyleAttr
) {

    /**
     * Alpha applies to the whole window, for example 0.5 for half transparent. FLAG_DIM_BEHIND is
     * added and nothing here clears it, so the dimming stays after alpha is restored.
     */
    fun setWindowAlpha(activity: Activity, alpha: Float) {
        val params = activity.window?.attributes
        params?.alpha = alpha
        activity.window?.attributes = params
        activity.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
