/*
 * Relays a row click to the recycler view's itemClickCallback as it is at click time, so nothing
 * happens while that callback is null.
 */
package com.velsatec.weathers.widget.edit

import com.transsion.weather.data.bean.CityModel

class ItemClickForwarder(

    private val recyclerView: WidgetEditRecyclerView
) : (Int, CityModel) -> Unit {

    override fun invoke(

        index: Int, model: CityModel
    ) {
        recyclerView.itemClickCallback?.invoke(index, model)
    }
}
