/*
 * Binds an adapter to an ItemTouchHelper driven by a DragAndSwipeCallback that receives this
 * helper, and checks positions against the size of the adapter's b.
 */
package adapter.helper

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.dragswipe.DragAndSwipeCallback

class DragSwipeHelper(adapter: BaseQuickAdapter<*, *>) {
    var itemTouchHelper: ItemTouchHelper
    val adapter: BaseQuickAdapter<*, *>

    init {
        // The adapter is assigned before the callback is built, so it is already set when this
        // object is handed to the callback.
        this.adapter = adapter
        val callback = DragAndSwipeCallback(this)
        itemTouchHelper = ItemTouchHelper(callback)
    }

    fun isValidPosition(position: Int): Boolean {
        // Accepts 0 up to size minus one; with 3 items, both -1 and 3 are rejected.
        return position >= 0 && position < adapter.b.size
    }

    fun getViewHolderPosition(viewHolder: RecyclerView.ViewHolder): Int {
        return viewHolder.adapterPosition
    }
}
