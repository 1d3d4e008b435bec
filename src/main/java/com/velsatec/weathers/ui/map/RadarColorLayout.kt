/*
 * Stacks a 6 dp color bar over a grid of value labels and rebuilds both whenever type is set. The
 * grid gets one column per value, so the labels spread evenly under the bar.
 */
package com.velsatec.weathers.ui.map

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import units.Dimens

/**
 * The legend of the radar screen: the color bar of the shown type over its values.
 */
class RadarColorLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    private val colorView = RadarColorView(context)
    private val textAdapter = RadarTextAdapter()
    private val textList = RecyclerView(context)

    var type: Int = 0
        set(value) {
            field = value
            // An unknown type gives a null scale: the bar keeps its old colors, the grid falls
            // back to one column, and the adapter gets null. Rain has seven values, so it gets
            // seven columns under six colors. The cast below depends on init having set a
            // GridLayoutManager.
            val scale = RadarScales.of(value)
            scale?.let { colorView.setColorData(it.colors) }
            (textList.layoutManager as GridLayoutManager).spanCount = scale?.values?.size ?: 1
            textAdapter.setData(scale)
        }

    init {
        orientation = VERTICAL
        addView(colorView, LayoutParams(LayoutParams.MATCH_PARENT, Dimens.dpToPx(6).toInt()))
        textList.layoutManager = GridLayoutManager(context, 1)
        textList.adapter = textAdapter
        addView(textList, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }
}
