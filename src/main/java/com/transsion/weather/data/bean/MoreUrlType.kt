/*
 * Limits annotated String values to the seventeen MoreUrlItem type codes, so lint rejects any
 * other literal. A code added to the companion must also be listed here, or its own annotation
 * check fails.
 */
package com.transsion.weather.data.bean

import androidx.annotation.StringDef

@StringDef(
    MoreUrlItem.TYPE_LIVING_SUN,
    MoreUrlItem.TYPE_LIVING_SPORTS,
    MoreUrlItem.TYPE_LIVING_CLOTH,
    MoreUrlItem.TYPE_LIVING_COLD,
    MoreUrlItem.TYPE_LIVING_TRAVEL,
    MoreUrlItem.TYPE_LIVING_BREATHE,
    MoreUrlItem.TYPE_LIVING_MOSQUITO,
    MoreUrlItem.TYPE_LIVING_DRIVE,
    MoreUrlItem.TYPE_LIVING_MAKEUP,
    MoreUrlItem.TYPE_LIVING_CAR,
    MoreUrlItem.TYPE_INDEX_AIR,
    MoreUrlItem.TYPE_INDEX_UV,
    MoreUrlItem.TYPE_INDEX_WIND,
    MoreUrlItem.TYPE_INDEX_RAIN,
    MoreUrlItem.TYPE_DAYS_URL,
    MoreUrlItem.TYPE_INDEX_HUMIDITY,
    MoreUrlItem.TYPE_INDEX_SUN,
)
@Retention(AnnotationRetention.RUNTIME)
annotation class MoreUrlType
