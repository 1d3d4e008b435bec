/*
 * Bundles what CityMgrClickHandler reads to launch the city manager transition.
 */
package app.lifecycle

import android.view.View

data class CityMgrParameter(
    val sharedView: View,
    val areaCode: String,
    val wthId: Int,
    val isNight: Boolean
)
