/*
 * Declares an abstract adapter base with two lazily created, unsynchronized lists; subclasses
 * supply holder creation and reset.
 */
package app.ui.holder

import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class BaseItemAdapter<T, VH : BaseViewHolder> {
    private val items by lazy(LazyThreadSafetyMode.NONE) { mutableListOf<T>() }

    protected val footers by lazy(LazyThreadSafetyMode.NONE) { mutableListOf<T>() }

    abstract fun createHolder(): VH

    abstract fun reset(): Unit
}
