/*
 * Compares old and new daily forecast entries for a list diff: the date alone decides whether two
 * entries are the same day, and date, weather code, high and low temperature, precipitation chance
 * and description together decide whether its row must be redrawn.
 */
package com.transsion.weather.app.ui.home.adapter

import com.transsion.weather.common.base.DiffCallback
import com.transsion.weather.data.bean.CityInfoDay

class CityInfoDayCallback(oldItems: List<CityInfoDay>, newItems: List<CityInfoDay>) :
    DiffCallback<CityInfoDay>(newItems, oldItems) {

    override fun isItemSame(oldItem: CityInfoDay?, newItem: CityInfoDay?): Boolean {
        return oldItem?.date == newItem?.date
    }

    override fun isContentSame(oldItem: CityInfoDay?, newItem: CityInfoDay?): Boolean {
        return oldItem?.date == newItem?.date
                && oldItem?.wcode == newItem?.wcode
                && oldItem?.maxTemp == newItem?.maxTemp
                && oldItem?.minTemp == newItem?.minTemp
                && oldItem?.probprecip == newItem?.probprecip
                && oldItem?.wdesc == newItem?.wdesc
    }
}
