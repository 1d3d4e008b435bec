/*
 * Lays items out in a grid but reports that it cannot scroll either vertically or horizontally, so
 * the RecyclerView never scrolls its content. Both overrides are final, so subclasses keep this.
 */
package com.transsion.weather.app.ui.view.manager

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

open class NoScrollGridLayoutManager(context: Context, spanCount: Int) :
    GridLayoutManager(context, spanCount) {

    final override fun canScrollVertically(): Boolean = false

    final override fun canScrollHorizontally(): Boolean = false
}
