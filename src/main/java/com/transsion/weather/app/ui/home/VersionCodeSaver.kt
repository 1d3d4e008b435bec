package com.transsion.weather.app.ui.home

import com.transsion.weather.common.SPInitializer

// Persists the latest known version code whenever it changes.
object VersionCodeSaver : (Long, Long?) -> Unit {
    /**
     * Writes only when the value differs from the previous one or there was none, avoiding a
     * synchronous commit on every set.
     */
    override fun invoke(p1: Long, p2: Long?) {
        val new = p1
        if (p2 == null || p2 != new) {
            SPInitializer.sp.edit()
                .putLong(CheckVersionAction.KEY_VERSION_CODE, new).commit()
        }
    }
}
