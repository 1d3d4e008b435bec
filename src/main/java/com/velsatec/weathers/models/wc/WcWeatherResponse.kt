/*
 * Holds a WcWeatherBean as the data member of a weather response.
 */
package com.velsatec.weathers.models.wc

import com.transsion.core.base.INoProguard

data class WcWeatherResponse(
    val data: WcWeatherBean
) : INoProguard
