/*
 * Gates the home screen on the privacy agreement: when its owner is created, it either reports
 * consent at once or posts a privacy fragment asking for it. Consent is cached in the companion
 * flag agreed and persisted under "guide_agreement" in shared preferences, and other actions read
 * that flag before network work. Accepting runs agreementCallback with true, while declining
 * finishes and removes every task of the app. The owner's activity is captured in onCreate and
 * used in onDestroy to remove the privacy fragment.
 */
package com.transsion.weather.app.ui.home

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.transsion.weather.app.WeatherApp
import app.gdpr.DefaultGdprCallback
import app.gdpr.PrivacyDialogFragment
import com.transsion.weather.app.utils.WeatherAppUtils
import app.weather.analytics.WeatherAthenaUtils
import com.transsion.weather.common.SPInitializer

open class HomeActivityGdprAction : DefaultLifecycleObserver {
    protected var activity: Activity? = null
    var agreementCallback: ((Boolean) -> Unit)? = null

    /**
     * Adds analytics logging to the default GDPR handlers: a link click logs 1 with no result,
     * openPage logs result 1 and accepts, and closePage logs result 0 and declines.
     */
    val callbacks = object : DefaultGdprCallback() {

        override fun onUserAgreementClick(view: View) {
            super.onUserAgreementClick(view)
            WeatherAthenaUtils.logSettingAgreementClick(1, null)
        }

        override fun onPrivacyPolicyClick(view: View) {
            super.onPrivacyPolicyClick(view)
            WeatherAthenaUtils.logSettingPrivacyPolicyClick(1, null)
        }

        override fun openPage(activity: Activity) {
            WeatherAthenaUtils.logSettingAgreementClick(1, 1)
            WeatherAthenaUtils.logSettingPrivacyPolicyClick(1, 1)

            handleAgreement(true)
        }

        override fun closePage(activity: Activity) {
            WeatherAthenaUtils.logSettingAgreementClick(1, 0)
            WeatherAthenaUtils.logSettingPrivacyPolicyClick(1, 0)

            handleAgreement(false)
        }
    }

    companion object {
        /**
         * Process-wide and false until it is set by handleAgreement or read as true from
         * preferences.
         */
        var agreed: Boolean = false
        fun isAgreed(): Boolean {
            // Preferences are read only while the flag is false, so once consent is cached no
            // further reads happen.
            if (!agreed) {
                agreed =
                    SPInitializer.sp.getBoolean("guide_agreement", false)
            }
            return agreed
        }
    }

    fun removePrivacyFragment() {
        val fragmentManager = activity?.fragmentManager
        fragmentManager!!.findFragmentByTag("privacy_fragment_tag")?.also { fragment ->
            val ft = fragmentManager.beginTransaction()
            ft.remove(fragment)
            // Allowing state loss lets the removal go through from onDestroy, after the activity
            // state may already be saved.
            ft.commitAllowingStateLoss()
        }
    }

    fun handleAgreement(isAgreed: Boolean) {
        if (isAgreed) {
            // Preferences are written only on the first acceptance, and commit writes
            // synchronously before the callback runs.
            if (!agreed) {
                agreed = true
                SPInitializer.sp.edit()
                    .putBoolean("guide_agreement", true).commit()
            }

            agreementCallback?.invoke(true)
        } else {
            (WeatherApp.getApp().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).also {
                it.appTasks?.forEach { task ->
                    task.finishAndRemoveTask()
                }
            }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        when (owner) {
            is Activity -> {
                activity = owner
                // A destroyed activity returns here and skips the consent check entirely.
                if(owner.isDestroyed){
                    return
                }
            }

            is androidx.fragment.app.Fragment -> {
                // A fragment owner is resolved to its host activity, whose fragment manager later
                // shows and removes the privacy fragment.
                activity = owner.activity as FragmentActivity
            }
        }

        if (!isAgreed()) {
            // Posting defers showing the fragment until after the current main-thread message, so
            // onCreate returns first.
            WeatherApp.getMainHandler().post {
                // Not agreed yet: ask the user for consent first
                WeatherAppUtils.showPrivacyFragment(
                    activity?.fragmentManager,
                    "guide_agreement",
                    agreementCallback = {
                        agreementCallback?.invoke(it)
                        if (it) {
                            // This path persists consent but does not set agreed; the flag picks
                            // it up from preferences on the next isAgreed call.
                            SPInitializer.sp.edit()
                                .putBoolean("guide_agreement", true).commit()
                        }
                    },
                    callback = callbacks
                )
            }
        } else {
            handleAgreement(true)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        removePrivacyFragment()
        // Clears the shared dialog listener so it holds no reference once this owner is gone.
        PrivacyDialogFragment.listener = null
    }
}
