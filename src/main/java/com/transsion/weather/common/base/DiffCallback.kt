/*
 * Adapts two nullable lists to DiffUtil, with a null list counting as size 0. Items are passed by
 * position to the subclass checks isItemSame and isContentSame.
 */
package com.transsion.weather.common.base

import androidx.recyclerview.widget.DiffUtil

abstract class DiffCallback<T>(
    var newList: List<T>?,
    var oldList: List<T>?
) : DiffUtil.Callback() {

    override fun getOldListSize() = oldList?.size ?: 0

    override fun getNewListSize() = newList?.size ?: 0

    /**
     * getOrNull turns an out-of-range position into null, so subclasses must accept null items.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return isItemSame(oldList?.getOrNull(oldItemPosition), newList?.getOrNull(newItemPosition))
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return isContentSame(oldList?.getOrNull(oldItemPosition), newList?.getOrNull(newItemPosition))
    }

    abstract fun isItemSame(oldItem: T?, newItem: T?): Boolean

    abstract fun isContentSame(oldItem: T?, newItem: T?): Boolean
}
