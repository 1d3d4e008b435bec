package com.cloud.tupdate.bean

/**
 * 升级内容
 * @property showDialog Boolean? 是否展示升级
 * @property force Boolean? 是否强制
 * @property updateTitle String? 标题
 * @property updateVersion String? 版本号
 * @property updateContent String? 更新内容
 * @property updateButton String? 升级按钮文本
 * @property cancelUpdateButton String? 暂不升级
 * @property ignoreUpdateTips String? 不更新
 * @property encryptedPackage String? 加密文件
 * @property updateUrl String? 下载文件的地址
 * @property googlePlayUpdate Boolean? True：商店升级
 * @property updateInterval List<Float>? 升级间隔：【A，B】
 * @property criteriaResult String? 人群包
 */
data class UpdateContent(
    val showDialog: Boolean? = null,
    val force: Boolean? = null,
    val updateTitle: String? = null,
    val updateVersion: String? = null,
    val updateContent: String? = null,
    val updateButton: String? = null,
    val cancelUpdateButton: String? = null,
    val ignoreUpdateTips: String? = null,
    val encryptedPackage: String? = null,
    val updateUrl: String? = null,
    val googlePlayUpdate: Boolean? = null,
    val updateInterval: List<Float>? = null,
    val criteriaResult: String? = null,
)
