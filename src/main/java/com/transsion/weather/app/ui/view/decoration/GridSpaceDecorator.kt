/*
 * Spaces the items of a two-column WeatherInfoAdapter grid. Every item gets topSpacing above it,
 * and even and odd positions get horizontal spacing on opposite sides, mirrored in RTL layouts.
 * When air data is missing, positions from 4 onward get the top spacing only.
 */
package com.transsion.weather.app.ui.view.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.transsion.weather.app.ui.home.fragment.detail.WeatherInfoAdapter
import spacing.SpacingInitializer
import spacing.TopSpacingInitializer

class GridSpaceDecorator : RecyclerView.ItemDecoration() {
    private val horizontalSpacing by lazy(SpacingInitializer())
    private val topSpacing by lazy(TopSpacingInitializer)

    fun getSpacing(): Int {
        return horizontalSpacing
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // The rect is reset first so that no side keeps a value from an earlier call.
        outRect.set(0, 0, 0, 0)
        outRect.top = topSpacing
        val itemPosition = parent.getChildAdapterPosition(view)
        // The cast throws if the RecyclerView uses any other adapter.
        val adapter = parent.adapter as WeatherInfoAdapter
        if (adapter.isAirDataMissing() && itemPosition >= 4) {
            return
        }
        if (parent.layoutDirection == View.LAYOUT_DIRECTION_LTR) {
            // In LTR, position 2 gets spacing on its right and position 3 on its left, so the gap
            // between columns is twice the spacing.
            if (itemPosition % 2 == 0) {
                outRect.right = getSpacing()
            } else {
                outRect.left = getSpacing()
            }
        } else {
            if (itemPosition % 2 == 0) {
                outRect.left = getSpacing()
            } else {
                outRect.right = getSpacing()
            }
        }
    }
}
