package app.util2

import android.text.TextUtils
import android.view.View
import java.util.Locale

object RtlUtils {
    /** Whether the default locale writes right to left. */
    fun isRtl(): Boolean = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL
}
