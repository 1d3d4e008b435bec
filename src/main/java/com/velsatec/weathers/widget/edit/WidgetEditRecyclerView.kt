/*
 * A list that never scrolls vertically, backed by its own WidgetEditAdapter, whose row clicks go
 * through ItemClickForwarder to itemClickCallback. resetCount fills the list with blank CityModel
 * entries and must run before updateCity, which replaces one slot and sends a payload so that only
 * the subtitle is bound again.
 */
package com.velsatec.weathers.widget.edit

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.transsion.weather.data.bean.CityModel

class WidgetEditRecyclerView @JvmOverloads constructor(

    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

     var itemClickCallback: ((Int, CityModel) -> Unit)? = null
    private val editAdapter by lazy {
        WidgetEditAdapter(ItemClickForwarder(this))
    }

    init {
        adapter = editAdapter
        layoutManager = object : LinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
    }

    fun updateCity(index: Int, model: CityModel) {
        // The index must be below the count last passed to resetCount; otherwise the set throws.
        editAdapter.cityList[index] = model
        editAdapter.notifyItemChanged(index, DEFAULT_VALUE)
    }

    fun resetCount(count: Int) {
        editAdapter.cityList.clear()
        repeat(count) {
            editAdapter.cityList.add(CityModel())
        }
        editAdapter.notifyDataSetChanged()
    }

    fun setOnItemClick(callback: (Int, CityModel) -> Unit) {
        itemClickCallback = callback
    }

    companion object {

        private const val DEFAULT_VALUE: Int = 0
    }
}
