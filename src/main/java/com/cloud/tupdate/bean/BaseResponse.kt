/*
 * Generic envelope holding an integer code, optional message and typed payload, defaulting to -1
 * and nulls.
 */
package com.cloud.tupdate.bean

data class BaseResponse<T>(
    val code: Int = -1,
    val message: String? = null,
    val data: T? = null,
)
