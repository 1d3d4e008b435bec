/*
 * Runs a privacy-consent check when its owner becomes ready and reports the outcome through the
 * inherited broadcast call. onReady keeps the owner if it is an ActivityBus. When auto request is
 * on, checkGdpr then either reports an acceptance already saved in shared preferences or shows the
 * privacy dialog. The dialog callback saves acceptance and reports true, or reports false on
 * cancel. onDestroy removes the dialog and clears the static listener, and setAutoRequest has an
 * effect only if called before onReady.
 */
package com.transsion.weather.app.assist

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.util.Log
import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.gdpr.DefaultGdprCallback
import app.gdpr.GdprConfig
import app.gdpr.PrivacyDialogFragment
import util.logDebug
import com.velsatec.weathers.R
import com.transsion.weather.common.SPInitializer
import com.transsion.weather.common.base.ActivityBus
import com.transsion.weather.common.base.FullLifecycleBus
import kotlin.system.exitProcess

class GdprLifecycleAction : FullLifecycleBus() {
    companion object {
        const val TAG = "GdprLifecycleAction"
    }

    /**
     * Set only in onReady and only when the owner is an ActivityBus; while it is null the check is
     * skipped and the dialog strings resolve to null.
     */
    private var mContext: ActivityBus? = null
    private var mAutoRequest: Boolean = true


    override fun initView() {
        // do nothing
    }

    override fun initData() {
        // do nothing
    }

    override fun initListener() {
        // do nothing
    }

    override fun initViewMode() {
        // do nothing
    }

    private fun checkGdpr() {
        // The "guide_agreement" flag is written only by the dialog's accept path, so after one
        // acceptance every later check reports true without showing the dialog.
        val sp: SharedPreferences = SPInitializer.sp
        if (sp.getBoolean("guide_agreement", false)) {
            notifyGdprResult(true)
        } else {
            showGdprDialog()
        }
    }


    private fun exitApp() {
        mContext?.also {
            val am = it.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            am.appTasks?.also { appTaskList ->
                for (task in appTaskList) {
                    task.finishAndRemoveTask()
                }
            }
        }
        exitProcess(0)
    }


    /**
     * @description 隐私弹框
     */
    private val gdprCallback: DefaultGdprCallback = object : DefaultGdprCallback() {
        override fun openPage(activity: Activity) {
            // commit writes synchronously, so the flag is stored before the result is broadcast.
            logDebug(TAG, "gdpr dialog accept")
            // 同意隐私协议
            SPInitializer.sp.edit().putBoolean("guide_agreement", true).commit()
            notifyGdprResult(true)
        }

        override fun closePage(activity: Activity) {
            // Cancel stores nothing, so the dialog appears again on the next check.
            logDebug(TAG, "gdpr dialog cancel")
            // 拒绝隐私协议
            notifyGdprResult(false)
        }

        override fun onUserAgreementClick(view: View?) {
            super.onUserAgreementClick(view)
        }

        override fun onPrivacyPolicyClick(view: View?) {
            super.onPrivacyPolicyClick(view)
        }
    }

    private fun hideGdprDialog() {
        // When mContext is null, fm is null and nothing is removed.
        val fm = mContext?.fragmentManager
        val fragment = fm?.findFragmentByTag("privacy_fragment_tag")
        // Removing any dialog already added under this tag keeps a second show from stacking
        // another copy. commitAllowingStateLoss lets the removal run even after the activity state
        // is saved, as it can be in onDestroy.
        if (fragment != null) {
            val ft = fm?.beginTransaction()
            ft?.remove(fragment)
            ft?.commitAllowingStateLoss()
        }
    }

    private fun showGdprDialog() {
        hideGdprDialog()
        val config = GdprConfig()
        config.title = mContext?.getString(R.string.gdpr_dialog_title)
        config.agreement = mContext?.getString(R.string.gdpr_dialog_agreement)
        config.agreementTip = mContext?.getString(R.string.gdpr_dialog_agreement_tip)
        config.userAgreeText = mContext?.getString(R.string.gdpr_click_user_agree)
        config.privacyPolicyText = mContext?.getString(R.string.gdpr_click_privacy_policy)
        gdprCallback.openMode = 1
        gdprCallback.setPrivacyLinkRes(R.string.gdpr_url_privacy_policy)
        gdprCallback.setUserAgreementRes(R.string.gdpr_url_user_agreement)
        // listener is a static field on PrivacyDialogFragment, so it is set just before show and
        // cleared in onDestroy, which stops it pointing at this instance after the owner is gone.
        PrivacyDialogFragment.listener = gdprCallback
        PrivacyDialogFragment.show(
            mContext?.fragmentManager,
            config
        )
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        hideGdprDialog()
        PrivacyDialogFragment.listener = null
    }

    override fun onReady(owner: LifecycleOwner?) {
        super.onReady(owner)
        if (owner is ActivityBus) {
            mContext = owner
        } else {
            logDebug(TAG, "<onReady> owner: ${owner?.javaClass?.simpleName}")
        }
        logDebug(TAG, "<onReady> autoRequest: $mAutoRequest")
        if (mAutoRequest && mContext != null) {
            checkGdpr()
        }
    }


    fun openPrivacy(context: Context?) {
        if (context == null) return
        // Failures from startActivity, such as no app handling the VIEW intent, are logged instead
        // of thrown.
        try {
            val intent = Intent();
            intent.action = "android.intent.action.VIEW";
            val contentUrl = context.getString(R.string.gdpr_url_privacy_policy)
            intent.data = Uri.parse(contentUrl);
            context.startActivity(intent)
        } catch (ex: Exception) {
            Log.e(TAG, "open privacy err: ${ex.message}")
        }
    }

    /**
     * Works like openPrivacy but opens the user agreement URL resource.
     */
    fun openUserAgreement(context: Context?) {
        if (context == null) return
        try {
            val intent = Intent();
            intent.action = "android.intent.action.VIEW";
            val contentUrl = context.getString(R.string.gdpr_url_user_agreement)
            intent.data = Uri.parse(contentUrl);
            context.startActivity(intent)
        } catch (ex: Exception) {
            Log.e(TAG, "open user agreement err: ${ex.message}")
        }
    }


    private fun notifyGdprResult(granted: Boolean) {
        // Passes the name "notifyGdprResult", a supplier of the Boolean class and the value to the
        // inherited broadcast.
        broadcast("notifyGdprResult", { Boolean::class.java }, granted)
    }

    /**
     * Read only in onReady, so it must be set before the owner is ready; false skips the check
     * there.
     */
    fun setAutoRequest(mAutoRequest: Boolean) {
        this.mAutoRequest = mAutoRequest
    }
}
