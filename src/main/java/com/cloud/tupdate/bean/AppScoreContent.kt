package com.cloud.tupdate.bean

/**
 * 评分内容
 * @property showAfterUpdate Boolean? 是否在升级弹窗出现后再进行弹窗
 */
data class AppScoreContent(
    val showAfterUpdate: Boolean? = null, // 是否在升级弹窗出现后再进行弹窗
    val scoreTitle: String? = null,
    val scoreContent: String? = null,
    val scoreButton: String? = null,
    val cancelScoreButton: String? = null,
    val scoreDeeplink: String? = null,
    val intervalDays: List<Float>? = null,
)
