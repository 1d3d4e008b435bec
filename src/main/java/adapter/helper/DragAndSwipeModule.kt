/*
 * Supplies a default factory that builds a new DragSwipeHelper bound to the given adapter.
 */
package adapter.helper

import com.chad.library.adapter.base.BaseQuickAdapter

interface DragAndSwipeModule {
    fun createDragAndSwipeHelper(baseQuickAdapter: BaseQuickAdapter<*, *>): DragSwipeHelper {
        return DragSwipeHelper(baseQuickAdapter)
    }
}
