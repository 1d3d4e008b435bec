/*
 * Holds three optional SDK settings; every field defaults to null.
 */
package com.cloud.tupdate.bean

data class SdkConfigInfo(
    val openSdkCache: Boolean? = null,
    val closeVersions: String? = null,
    val specialLanguageCode: String? = null,
)
