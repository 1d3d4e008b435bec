/*
 * Supplies a default factory that creates a LoadMoreHelper for the given adapter.
 */
package adapter.helper

import com.chad.library.adapter.base.BaseQuickAdapter

interface LoadMoreModule {
    fun createLoadMoreHelper(baseQuickAdapter: BaseQuickAdapter<*, *>): LoadMoreHelper {
        return LoadMoreHelper(baseQuickAdapter)
    }
}
