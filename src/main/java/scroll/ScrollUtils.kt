package scroll

import android.view.View

/** Sets how a list over-scrolls (a View.OVER_SCROLL_* mode). */
object ScrollUtils {
    fun setup(view: View, overScrollMode: Int) {
        view.overScrollMode = overScrollMode
    }
}
