/*
 * Callback contract for reporting when a weather detail page fragment is selected or reset.
 */
package app.home.task

import com.transsion.weather.app.ui.home.fragment.WeatherDetailFragment

interface DetailPageListener {
    fun onDetailPageSelected(fragment: WeatherDetailFragment, position: Int)
    fun onDetailPageReset(fragment: WeatherDetailFragment)
}
