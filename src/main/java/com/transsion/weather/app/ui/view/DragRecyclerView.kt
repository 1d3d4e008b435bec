/*
 * Lets rows be reordered by vertical drag through an ItemTouchHelper callback. As a row passes
 * others, onMove swaps entries in the adapter's data list. The callback remembers the first
 * from-position and the latest to-position, and clearView reports the whole move once to the
 * adapter's DragListener, then resets both. Long-press drag is off, so a drag starts only through
 * touchHelper.startDrag, and only once the helper is attached to the list.
 */
package com.transsion.weather.app.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.transsion.weather.data.bean.WthBaseInfo
import java.util.Collections

/**
 * A list whose rows are moved up and down by dragging; its adapter, when a DragListener, hears
 * the drag start and end and the drop.
 */
class DragRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    interface DragListener {
        fun onSelectedChanged2(holder: ViewHolder?, actionState: Int)

        fun onItemDropped(list: MutableList<WthBaseInfo>?, item: WthBaseInfo, fromPos: Int, toPos: Int)
    }

    /**
     * fromPos is -1 when no row has moved in the current drag; otherwise it holds where the
     * dragged row started.
     */
    private var fromPos = -1
    /**
     * For example, dragging row 2 down past rows 3 and 4 calls onMove with (2,3), then (3,4),
     * leaving fromPos 2 and toPos 4.
     */
    private var toPos = -1

    val touchHelper = ItemTouchHelper(object : ItemTouchHelper.Callback() {
        // Vertical moves only; the swipe flags are 0, so onSwiped never runs.
        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: ViewHolder): Int =
            makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)

        override fun isLongPressDragEnabled(): Boolean = false

        override fun onMove(recyclerView: RecyclerView, viewHolder: ViewHolder, target: ViewHolder): Boolean {
            // Without a BaseQuickAdapter the move is refused, and the row stays where it is.
            @Suppress("UNCHECKED_CAST")
            val adapter = adapter as? BaseQuickAdapter<WthBaseInfo, *> ?: return false
            val from = viewHolder.bindingAdapterPosition
            val to = target.bindingAdapterPosition
            // Only the first move of a drag records the start position.
            if (fromPos == -1) fromPos = from
            toPos = to
            Collections.swap(adapter.data, from, to)
            // The data is swapped before the notify call, so the moved rows bind from the new
            // order.
            adapter.notifyItemMoved(from, to)
            return true
        }

        override fun onSwiped(viewHolder: ViewHolder, direction: Int) {}

        override fun onSelectedChanged(viewHolder: ViewHolder?, actionState: Int) {
            // The listener hears every state change, including the idle state with a null holder
            // when the drag ends.
            super.onSelectedChanged(viewHolder, actionState)
            (adapter as? DragListener)?.onSelectedChanged2(viewHolder, actionState)
        }

        override fun clearView(recyclerView: RecyclerView, viewHolder: ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            @Suppress("UNCHECKED_CAST")
            val adapter = adapter as? BaseQuickAdapter<WthBaseInfo, *>
            val listener = adapter as? DragListener
            // fromPos still being -1 means the row was picked up but never moved, so no drop is
            // reported.
            if (adapter != null && listener != null && fromPos != -1) {
                // The item at toPos is the dragged row, because every swap moved it there.
                listener.onItemDropped(adapter.data, adapter.data[toPos], fromPos, toPos)
            }
            // Reset after every drag, so the next drag records a fresh start.
            fromPos = -1
            toPos = -1
        }
    })
}
