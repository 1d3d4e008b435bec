/*
 * Shows two switches, one for daily and one for abnormal weather notifications, and guards turning
 * either on behind two checks. On Android 12 and later the app must be able to schedule exact
 * alarms; if it cannot, the exact-alarm settings screen opens and nothing is stored. On Android 13
 * and later POST_NOTIFICATIONS must be granted; if it is not, the pending switch is noted in
 * clickNotificationType, and either the runtime prompt or a dialog leading to system notification
 * settings is shown. The runtime result arrives in permissionCallback and the settings round trip
 * in onResume, which also resyncs both switches from alarm ability, stored flags and permission.
 */
package com.transsion.weather.app.ui.setting

import android.Manifest
import android.app.AlarmManager
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.util.TypedValue
import android.view.View

import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import app.weather.analytics.WeatherAthenaUtils

import com.velsatec.weathers.R
import com.transsion.weather.app.ImmersiveAction
import com.transsion.weather.app.basis.TWActivity
import com.transsion.weather.databinding.ActivitySettingNotificationBinding

import dialog.OsAlertDialog

import display.SettingLayouts

import app.weather.NotificationSettings

class SettingNotificationActivity : TWActivity() {
    companion object {
        private const val TAG = "SettingNotificationActivity"
        /**
         * These are the values of clickNotificationType that name which switch is waiting on the
         * permission; -1 means no switch is waiting.
         */
        private const val TYPE_DAILY = 0
        private const val TYPE_ABNORMAL = 1
    }

    /**
     * Set when the dialog sends the user to system settings, so that the next onResume treats a
     * granted permission as the answer to that trip.
     */
    private var permissionRequesting = false
    private var clickNotificationType = -1

    lateinit var mBinding: ActivitySettingNotificationBinding

    override fun getLayoutView(): View {
        mBinding = ActivitySettingNotificationBinding.inflate(layoutInflater)
        return mBinding.root
    }

    /**
     * Registered in a property initializer because the activity result API requires registration
     * before the activity starts; the result map goes to permissionCallback.
     */
    private val mLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        permissionCallback(it)
    }

    override fun initData() {
    }

    override fun initView() {
        mBinding.layoutScroll.setUpOverScroll()
        // Posted so that the height is applied once the view is attached.
        mBinding.space.post { setSpaceHeight() }
        mBinding.ivBack.setOnClickListener {
            onBackClick(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val typedValue = TypedValue()
        // Reads the app_bg theme attribute with references resolved, so typedValue.data holds the
        // value passed to ImmersiveAction.
        theme.resolveAttribute(R.attr.app_bg, typedValue, true)
        ImmersiveAction(typedValue.data).attachOwner(this)
    }

    override fun initListener() {
        val binding = mBinding
        binding.layoutDailyNotification.setOnClickListener {
            handleDailyRowClick()
        }
        binding.layoutAbnormalNotification.setOnClickListener {
            handleAbnormalRowClick()
        }
        binding.switchDaily.setOnCheckedChangeListener { buttonView, isChecked ->
            Log.i(TAG, "setOnCheckedChangeListener switchDaily,isChecked=$isChecked")
            // The exact-alarm check comes first: if it fails, the listener returns without storing
            // anything, and onResume later sets the switch from the real state.
            if (isChecked && !checkAlarmAvailable()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    val uri = Uri.parse("package:$packageName")
                    val intent = Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, uri)
                    try {
                        startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                return@setOnCheckedChangeListener
            }
            // Only reached when alarms are allowed; records TYPE_DAILY so that permissionCallback
            // or onResume knows which switch to enable once permission arrives.
            if (isChecked && !checkNotificationPermissionGranted()) {
                clickNotificationType = TYPE_DAILY
                // True means the runtime prompt is used; false routes to the dialog that opens
                // system settings.
                if (checkShouldShowRequestPermissionGranted()) {
                    starPermissionRequest()
                } else {
                    goNotificationPermissionGrantedDialog()
                }
                return@setOnCheckedChangeListener
            }

            // Reached when turning off, or when turning on with both checks passing;
            // buttonView.isChecked equals isChecked here, so the stored flag and the logged 1 or 0
            // follow the switch.
            NotificationSettings.setDailyNotification(buttonView.isChecked)
            WeatherAthenaUtils.logEvent(
                "wth_setting_notice_switch_cl",
                "wth_daily" to (if (buttonView.isChecked) 1 else 0).toString()
            )
        }

        // Same gating as the daily switch, but it records TYPE_ABNORMAL and stores the abnormal
        // flag.
        mBinding.switchAbnormal.setOnCheckedChangeListener { buttonView, isChecked ->
            Log.i(TAG, "setOnCheckedChangeListener switchAbnormal,isChecked=$isChecked")
            if (isChecked && !checkAlarmAvailable()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    val uri = Uri.parse("package:$packageName")
                    val intent = Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, uri)
                    try {
                        startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                return@setOnCheckedChangeListener
            }
            if (isChecked && !checkNotificationPermissionGranted()) {
                clickNotificationType = TYPE_ABNORMAL
                if (checkShouldShowRequestPermissionGranted()) {
                    starPermissionRequest()
                } else {
                    goNotificationPermissionGrantedDialog()
                }
                return@setOnCheckedChangeListener
            }

            NotificationSettings.setAbnormalNotification(buttonView.isChecked)
            WeatherAthenaUtils.logEvent(
                "wth_setting_notice_switch_cl",
                "wth_extreme" to (if (buttonView.isChecked) 1 else 0).toString()
            )
        }
    }

    private fun setSpaceHeight() {
        mBinding.space.let {
            val param = it.layoutParams as ConstraintLayout.LayoutParams
            // The cast requires the space view to sit in a ConstraintLayout; reassigning
            // layoutParams makes the new height take effect.
            param.height = SettingLayouts.contentHeight()
            it.layoutParams = param
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes any permission dialog still showing so it does not outlive the activity.
        dismiss()
    }

    override fun onResume() {
        super.onResume()
        val enabled = checkNotificationPermissionGranted()
        // Only runs after a trip to system settings started from the dialog, which gives no result
        // callback. If the permission is now granted, true is stored for the pending switch; if it
        // is still refused, clickNotificationType is kept.
        if (permissionRequesting) {
            permissionRequesting = false
            if (enabled) {
                when (clickNotificationType) {
                    TYPE_DAILY -> {
                        // 从系统设置去开启无返回值
                        NotificationSettings.setDailyNotification(true)
                    }

                    TYPE_ABNORMAL -> {
                        // 从系统设置去开启无返回值
                        NotificationSettings.setAbnormalNotification(true)
                    }

                    else -> {}
                }
                clickNotificationType = -1
            }
        }
        // A switch shows on only when all three conditions hold; for example, a stored flag of
        // true with the permission revoked shows off. A change to isChecked here runs the
        // checked-change listener, so a switch turned off this way also stores false.
        mBinding.switchDaily.isChecked =
            checkAlarmAvailable() && NotificationSettings.dailyNotificationEnabled && enabled
        mBinding.switchAbnormal.isChecked =
            checkAlarmAvailable() && NotificationSettings.abnormalNotificationEnabled && enabled
    }

    /**
     * With alarms allowed and either the stored flag on or the permission granted, performClick
     * toggles the switch and its listener does the rest. With the flag off and the permission
     * missing, the permission flow starts without toggling the switch.
     */
    private fun handleDailyRowClick() {
        if (checkAlarmAvailable()) {
            val enabled = checkNotificationPermissionGranted()
            if (NotificationSettings.dailyNotificationEnabled || enabled) {
                mBinding.switchDaily.performClick()
            } else {
                clickNotificationType = TYPE_DAILY
                if (checkShouldShowRequestPermissionGranted()) {
                    starPermissionRequest()
                } else {
                    goNotificationPermissionGrantedDialog()
                }
            }
        } else {
            // The alarm check only fails on Android 12 and later, so this opens the exact-alarm
            // settings screen; a failure to start it is printed and ignored.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val uri = Uri.parse("package:$packageName")
                val intent = Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, uri)
                try {
                    startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
    /**
     * Same flow as handleDailyRowClick, applied to the abnormal switch and flag.
     */
    private fun handleAbnormalRowClick() {
        if (checkAlarmAvailable()) {
            val enabled = checkNotificationPermissionGranted()
            if (NotificationSettings.abnormalNotificationEnabled || enabled) {
                mBinding.switchAbnormal.performClick()
            } else {
                clickNotificationType = TYPE_ABNORMAL
                if (checkShouldShowRequestPermissionGranted()) {
                    starPermissionRequest()
                } else {
                    goNotificationPermissionGrantedDialog()
                }
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val uri = Uri.parse("package:$packageName")
                val intent = Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, uri)
                try {
                    startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Below Android 12 exact alarms need no grant, so the result is true there.
     */
    private fun checkAlarmAvailable(): Boolean {
        val sdk = Build.VERSION.SDK_INT
        val mgr = getSystemService(Context.ALARM_SERVICE) as AlarmManager
        return if (sdk >= Build.VERSION_CODES.S) {
            mgr.canScheduleExactAlarms()
        } else {
            true
        }
    }

    /**
     * Below Android 13 there is no runtime grant for posting notifications, so the result is true;
     * because of this, the permission branches elsewhere only run on Android 13 and later.
     */
    private fun checkNotificationPermissionGranted(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        } else {
            true
        }
    }

    /**
     * @return Android 13 以下恒为 true；否则为系统是否建议说明通知权限的理由，false 时改为引导去系统设置
     */
    private fun checkShouldShowRequestPermissionGranted(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityCompat.shouldShowRequestPermissionRationale(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            )
        } else {
            true
        }
    }

    private fun permissionCallback(permissions: Map<String, Boolean?>) {
        // Acts only when the permission came back granted; a denial or a missing entry leaves
        // clickNotificationType unchanged.
        if (permissions[Manifest.permission.POST_NOTIFICATIONS] == true) {
            when (clickNotificationType) {
                TYPE_DAILY -> {
                    // The click flips an off switch on, running the listener again now that
                    // permission is granted, so the flag is saved and the event logged. A switch
                    // left on by the refused listener is saved directly instead.
                    if (mBinding.switchDaily.isChecked) {
                        NotificationSettings.setDailyNotification(true)
                        WeatherAthenaUtils.logEvent("wth_setting_notice_switch_cl", "wth_daily" to "1")
                    } else {
                        mBinding.switchDaily.performClick()
                    }
                }
                // Mirrors the daily branch with the abnormal switch, flag and event key.
                TYPE_ABNORMAL -> {
                    if (mBinding.switchAbnormal.isChecked) {
                        NotificationSettings.setAbnormalNotification(true)
                        WeatherAthenaUtils.logEvent("wth_setting_notice_switch_cl", "wth_extreme" to "1")
                    } else {
                        mBinding.switchAbnormal.performClick()
                    }
                }
            }
            // Cleared so that a later onResume does not act on this tap again.
            clickNotificationType = -1
        }
    }

    private fun starPermissionRequest() {
        // This guard matches checkNotificationPermissionGranted; below Android 13 nothing is
        // requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mLauncher.launch(arrayOf(Manifest.permission.POST_NOTIFICATIONS))
        }
    }

    private fun goNotificationPermissionGrantedDialog() {
        val builder = OsAlertDialog.Builder(this)
        builder.setTitle(getString(R.string.notification_permission_apply_title))
        builder.setMessage(getString(R.string.notification_permission_apply_desc))
        // The positive button marks the settings trip so that onResume can pick up the outcome;
        // the negative button only closes the dialog.
        builder.setPositiveButtonResId(R.string.setting) { _, _ ->
            permissionRequesting = true
            goSystemNotificationSetting()
        }
        builder.setNegativeButton { dialog, _ ->
            dialog.dismiss()
        }
        val dialog = builder.create()
        dialog.show()
        // Kept so that onDestroy can dismiss it.
        this.dialog = dialog
    }

    var dialog: Dialog? = null

    private fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }

    /**
     * Opens this app's notification settings page; if starting it throws, the exception is printed
     * and the user stays on this screen.
     */
    private fun goSystemNotificationSetting() {
        val intent = Intent()
        intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, this.packageName)
        intent.putExtra(Settings.EXTRA_CHANNEL_ID, this.applicationInfo.uid)
        try {
            this.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }
}
