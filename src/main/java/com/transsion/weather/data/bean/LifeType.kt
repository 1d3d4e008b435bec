/*
 * Restricts annotated integer values to the ten LifeIndexItem life-index constants; lint flags
 * other literals, and runtime retention keeps it readable by reflection.
 */
package com.transsion.weather.data.bean

import androidx.annotation.IntDef

@IntDef(
    LifeIndexItem.LIFE_CLOTH,
    LifeIndexItem.LIFE_SUN,
    LifeIndexItem.LIFE_SPORTS,
    LifeIndexItem.LIFE_COLD,
    LifeIndexItem.LIFE_TRAVEL,
    LifeIndexItem.LIFE_MAKEUP,
    LifeIndexItem.LIFE_MOSQUITO,
    LifeIndexItem.LIFE_BREATHE,
    LifeIndexItem.LIFE_CAR,
    LifeIndexItem.LIFE_DRIVE,
)
@Retention(AnnotationRetention.RUNTIME)
annotation class LifeType
