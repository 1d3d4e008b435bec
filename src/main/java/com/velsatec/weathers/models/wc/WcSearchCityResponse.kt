/*
 * Holds a WcSearchCityBean as the data member of a city search response.
 */
package com.velsatec.weathers.models.wc

import com.transsion.core.base.INoProguard

data class WcSearchCityResponse(
    val data: WcSearchCityBean
) : INoProguard
