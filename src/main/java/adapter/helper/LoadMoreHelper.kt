/*
 * Tracks the load-more row of an adapter, which sits at the index just past b's size. The status
 * field holds 2 while loading is shown. scrollToEnd posts a scroll runnable after 50 ms, chosen by
 * the layout manager's type, and showLoading refreshes the load-more row and then posts a runnable
 * to adapter.h.
 */
package adapter.helper

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.config.AppInfo
import com.chad.library.adapter.base.BaseQuickAdapter

class LoadMoreHelper(
    @JvmField
    val adapter: BaseQuickAdapter<*, *>
) {

    var status = 1

    var loadState = AppInfo.defaultLoadState

    var enabled = true

    fun scrollToEnd() {
        // Proceeds only while enabled is false; a null h or a null layout manager also ends the
        // call.
        if (enabled) return
        val recyclerView = adapter.h ?: return
        val layoutManager = recyclerView.layoutManager ?: return

        when (layoutManager) {
            is LinearLayoutManager -> {
                // Other layout manager types post nothing.
                recyclerView.postDelayed(LinearScrollRunnable(this,layoutManager,2), 50L)
            }
            is StaggeredGridLayoutManager -> {
                recyclerView.postDelayed(StaggeredScrollRunnable(layoutManager,this,0), 50L)
            }
        }
    }

    fun getLoadMorePosition(): Int {
        // With 10 items the load-more row is at index 10, one past the last item.
        return adapter.b.size
    }

    fun showLoading() {
        // Repeat calls return early, so the row is not refreshed twice while loading is already
        // shown.
        if (status == 2) return
        status = 2
        adapter.notifyItemChanged(getLoadMorePosition())
        status = 2
        adapter.h?.post(ShowLoadingRunnable(this,5))
    }
}
