/*
 * Passes a long press on to the adapter's child-click listener, with the row's holder and the
 * pressed view.
 */
package drag

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.transsion.weather.app.ui.city.adapter.CityMangerAdapter

/**
 * A long press on a row's drag handle starts dragging that row.
 */
class DragLongClickListener(
    private val adapter: CityMangerAdapter,
    private val holder: RecyclerView.ViewHolder
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        adapter.clickListener?.onChildClick(holder, v)
        // Returns true even when the adapter has no listener, so the long press is always consumed
        // and no plain click follows it.
        return true
    }
}
