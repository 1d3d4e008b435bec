/*
 * Supplies the load-more footer's root view from the list library's own layout.
 */
package app.config

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.R
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView

/**
 * The load-more footer base of `ui.loadmore.LoadMoreStatus` (written from that subclass): its root is
 * the library's load-more item layout, whose four state views the subclass looks up.
 */
abstract class LoadMoreView : BaseLoadMoreView() {
    /**
     * Inflated with the parent for layout params but not attached, since the adapter adds the view
     * itself.
     */
    override fun getRootView(parent: ViewGroup): View =
        LayoutInflater.from(parent.context).inflate(R.layout.brvah_quick_view_load_more, parent, false)
}
