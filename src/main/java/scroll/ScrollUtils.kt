/*
 * Sets the given over-scroll mode on a view and, when asked, wraps the view in a bounce effect
 * returned as a ScrollAccessor.
 */
package scroll

import android.view.View
import overscroll.decor.bounce.effect.BounceEffect

/** Sets how a list over-scrolls (a View.OVER_SCROLL_* mode). */
object ScrollUtils {
    fun setup(view: View, overScrollMode: Int) {
        view.overScrollMode = overScrollMode
    }

    /** As setup, and hands back the list's over-scroll effect. */
    fun attachOverScroll(view: View, overScrollMode: Int): ScrollAccessor {
        setup(view, overScrollMode)
        // A new BounceEffect is made on every call.
        return BounceEffect(view)
    }
}
