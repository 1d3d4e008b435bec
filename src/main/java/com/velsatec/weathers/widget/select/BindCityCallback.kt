/*
 * Each callback remembers the row it fills, and index must lie inside the list that reset made, or
 * updateCity throws when it writes that row.
 */
package com.velsatec.weathers.widget.select

import com.transsion.weather.data.bean.CityModel
import com.transsion.weather.databinding.ActivityWidgetSelectBinding

/** Puts a loaded city into its row; a failed load leaves the row as it is. */
class BindCityCallback(
    private val binding: ActivityWidgetSelectBinding, private val index: Int
) : (CityModel?) -> Unit {
    override fun invoke(city: CityModel?) {
        if (city != null) binding.recyclerView.updateCity(index, city)
    }
}
