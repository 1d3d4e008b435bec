/*
 * Wraps the list of WcLocationCityBean entries held under the data key.
 */
package com.velsatec.weathers.models.wc

import com.transsion.core.base.INoProguard

data class WcCitiesResponse(
    val data : List<WcLocationCityBean>
) : INoProguard
