/*
 * Immutable value carrying four locale strings, nested in LocationBean's locale field.
 */
package com.velsatec.weathers.models.wc

import com.transsion.core.base.INoProguard

data class LocaleBean(
    val locale1: String,
    val locale2: String,
    val locale3: String,
    val locale4: String
) : INoProguard
