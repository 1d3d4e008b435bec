/*
 * Checks the stored consent flag before showing the privacy dialog, and reports an earlier yes at
 * once.
 */
package com.transsion.weather.app.utils

import android.app.FragmentManager
import app.gdpr.GdprCallback
import app.gdpr.GdprConfig
import app.gdpr.PrivacyDialogFragment
import com.transsion.weather.common.SPInitializer

object WeatherAppUtils {

    /**
     * Asks for privacy consent. When the answer stored under [key] is already yes, no dialog is
     * shown and [agreementCallback] gets true at once; otherwise the dialog is shown and [callback]
     * gets its link clicks and the answer (openPage on accept, closePage on decline).
     */
    fun showPrivacyFragment(
        fragmentManager: FragmentManager?,
        key: String,
        agreementCallback: (Boolean) -> Unit,
        callback: GdprCallback
    ) {
        // A missing key counts as not agreed.
        if (SPInitializer.sp.getBoolean(key, false)) {
            agreementCallback(true)
            return
        }
        // With no fragment manager, neither callback is called.
        if (fragmentManager == null) return
        // The listener is set on PrivacyDialogFragment, not on an instance, and before show; a
        // later call replaces it.
        PrivacyDialogFragment.listener = callback
        PrivacyDialogFragment.show(fragmentManager, GdprConfig())
    }
}
