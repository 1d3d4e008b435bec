/*
 * Holds a WcLocationCityBean as the data member of a location response.
 */
package com.velsatec.weathers.models.wc

import com.transsion.core.base.INoProguard

data class WcLocationCityResponse(
    val data: WcLocationCityBean
) : INoProguard
