package app.weather

import android.content.Context
import android.util.TypedValue

object DimenUtils {
    /** dp in whole pixels of this context's display. */
    fun dpToPx(context: Context, dp: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).toInt()
}
