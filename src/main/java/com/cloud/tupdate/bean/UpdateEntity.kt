/*
 * Pairs optional update content with optional score content, both defaulting to null.
 */
package com.cloud.tupdate.bean

data class UpdateEntity(val updateContent: UpdateContent? = null, val appScoreContent: AppScoreContent? = null)
