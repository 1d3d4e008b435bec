/*
 * Writes a looked-up city into the edit list slot at the stored index; a null result is replaced
 * by CityModel.newInstance with the stored city id.
 */
package com.velsatec.weathers.widget.edit

import com.transsion.weather.data.bean.CityModel
import com.transsion.weather.databinding.ActivityWidgetEditBinding

class CityEditCallback(

    private val binding: ActivityWidgetEditBinding, private val index: Int, private val cityId: String
) : (CityModel?) -> Unit {

    override fun invoke(

        city: CityModel?
    ) {
        binding.widgetRecyclerView.updateCity(index, city ?: CityModel.newInstance(cityId))
    }
}
