/*
 * Compares the empty view's current bottom margin with the value kept in marginBottom on every
 * layout pass of the parent, and writes the kept value back when they differ.
 */
package listeners

import android.view.View
import android.view.ViewGroup
import com.transsion.weather.app.ui.city.CityAddEmptyView

/**
 * When the empty view's parent is laid out again (e.g. resized by the keyboard), puts back the
 * bottom margin the empty view captured on attach.
 */
class LayoutChangeListener(private val view: CityAddEmptyView) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        // Params without margins are left alone.
        val lp = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        // Setting layoutParams asks for a new layout, so it is done only on a mismatch; otherwise
        // every pass would start another one.
        if (lp.bottomMargin != view.marginBottom) {
            lp.bottomMargin = view.marginBottom
            view.layoutParams = lp
        }
    }
}
