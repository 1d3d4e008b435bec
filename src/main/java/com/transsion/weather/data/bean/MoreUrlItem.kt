/*
 * Describes one link from the MoreUrlListResp list: a type code string and its URL. Both are
 * nullable because either may be missing from the JSON. The companion holds the known type codes,
 * each a decimal string annotated with MoreUrlType so lint checks it. The codes run from 1 to 18
 * but skip 2, and their order in the source does not follow the numbers.
 */
package com.transsion.weather.data.bean

import com.google.gson.annotations.SerializedName

/**
 * Both fields have defaults, so an empty item can be built with no arguments; a missing JSON key
 * leaves its field null.
 */
data class MoreUrlItem(
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("url")
    var url: String? = null,
) {

    /**
     * Codes are compared as strings, not numbers, so a server value like "01" would not match
     * TYPE_LIVING_SUN.
     */
    companion object {

        //生活详情指数的链接
        //生活中暑
        @MoreUrlType
        const val TYPE_LIVING_SUN = "1"

        //生活运动
        @MoreUrlType
        const val TYPE_LIVING_SPORTS = "3"

        //生活穿衣
        @MoreUrlType
        const val TYPE_LIVING_CLOTH = "4"

        //生活感冒
        @MoreUrlType
        const val TYPE_LIVING_COLD = "5"

        //生活旅游
        @MoreUrlType
        const val TYPE_LIVING_TRAVEL = "6"

        //生活花粉
        @MoreUrlType
        const val TYPE_LIVING_BREATHE = "7"

        //生活蚊虫
        @MoreUrlType
        const val TYPE_LIVING_MOSQUITO = "8"

        //生活开车
        @MoreUrlType
        const val TYPE_LIVING_DRIVE = "9"

        //生活化妆
        @MoreUrlType
        const val TYPE_LIVING_MAKEUP = "10"

        //生活洗车
        @MoreUrlType
        const val TYPE_LIVING_CAR = "11"

        //空气质量指数链接
        @MoreUrlType
        const val TYPE_INDEX_AIR = "12"

        //紫外线指数链接
        @MoreUrlType
        const val TYPE_INDEX_UV = "16"

        //未来天数的type
        @MoreUrlType
        const val TYPE_DAYS_URL = "13"

        //风速风向
        @MoreUrlType
        const val TYPE_INDEX_WIND = "15"

        //雨量
        @MoreUrlType
        const val TYPE_INDEX_RAIN = "14"

        //湿度
        @MoreUrlType
        const val TYPE_INDEX_HUMIDITY = "17"

        //日出日落
        @MoreUrlType
        const val TYPE_INDEX_SUN = "18"
    }

}
