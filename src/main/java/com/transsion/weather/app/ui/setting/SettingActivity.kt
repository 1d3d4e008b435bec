/*
 * Builds the weather settings screen. It inflates the layout, copies stored preferences
 * (temperature unit, traffic, notification audio, daily-notify visibility) into rows and switches,
 * and writes switch changes back while logging analytics events. Row clicks go through companion
 * functions that open other screens, dialogs or links. One timestamp in SystemDns.lastLookupTime
 * is shared by the temperature-row debounce and the toolbar tap counter; that counter opens an
 * input dialog whose entered code can launch the developer screen. The activity also re-renders
 * the unit label when it is told the temperature unit changed.
 */
package com.transsion.weather.app.ui.setting

import android.app.UiModeManager
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.CompoundButton.OnCheckedChangeListener
import android.widget.TextView
import androidx.core.view.WindowCompat
import app.settings.getPrivacyPolicyRes
import app.settings.getUserAgreementRes
import app.settings.openUrl
import app.system.SoundManager
import app.settings.LocationStore
import app.weather.analytics.WeatherAthenaUtils
import app.util2.SystemDns
import com.velsatec.weathers.R
import com.transsion.weather.app.WeatherApp
import com.transsion.weather.app.dev.DevActivity
import com.transsion.weather.app.ui.setting.report.ReportActivity
import com.transsion.weather.common.SPInitializer
import com.transsion.weather.databinding.ActivitySettingBinding
import com.transsion.widgetslib.R as WidgetsR
import dialog.ConfirmClickListener
import dialog.OwnerHolder
import dialog.DismissHandler
import dialog.FocusRequester
import dialog.HintEllipsizer
import dialog.InputDialogBuilder
import app.weather.NotificationSettings
import weather.temperature.TemperatureUnits
import weather.prefs.TrafficSettings
import app.weather.units.TemperatureUnitListener

/**
 * Implements TemperatureUnitListener so that onTemperatureUnitChanged can re-render the
 * temperature label while this screen exists.
 */
class SettingActivity : Hilt_SettingActivity(), TemperatureUnitListener {
    companion object {
        private const val TAG = "SettingActivity"
        /**
         * Number of counted quick toolbar taps needed to open the developer-code dialog.
         */
        private const val LIMIT_COUNT = 6

        @JvmStatic
        fun onBackClick(view: SettingActivity, vs: View) {
            view.finish()
        }

        @JvmStatic
        private fun onReportClick(view: SettingActivity, vs: View) {
            view.startActivity(Intent(view, ReportActivity::class.java))
            WeatherAthenaUtils.logEvent("wth_setting_report_cl")
        }

        @JvmStatic
        private fun onDevKeyEntered(view: SettingActivity, text: String) {
            // Surrounding whitespace is ignored. Only an exact match after trimming opens the
            // developer screen, and any other input is dropped without feedback.
            val code = text.trim()
            if ("+86688036" == code) {
                view.startActivity(Intent(view, DevActivity::class.java))
            }
        }

        @JvmStatic
        private fun onTemperatureUnitClick(view: SettingActivity, vs: View) {
            // Debounce: a tap 0 to 500 ms after the shared timestamp is ignored. For example, a
            // stamp at 1000 and a tap at 1400 gives 400, so the function returns. A negative gap,
            // as after a clock change, falls outside the range and is accepted.
            val now = System.currentTimeMillis()
            val s = now - SystemDns.lastLookupTime
            if (s in 0..500) {
                return
            }
            // This writes the same field that checkDevKey reads, so a toolbar tap soon after
            // opening this dialog counts as a quick tap.
            SystemDns.lastLookupTime = now
            SettingTemperatureUnitDialog().show(
                view.supportFragmentManager, "SettingTemperatureUnitDialog"
            )
        }

        @JvmStatic
        private fun onUserAgreementClick(view: SettingActivity, vs: View) {
            // getUserAgreementRes picks a string resource for this context, and the resolved
            // string is opened as a URL.
            val url = view.getString(getUserAgreementRes(view))
            openUrl(view, url)
            WeatherAthenaUtils.logSettingAgreementClick(0, null)
        }

        @JvmStatic
        fun onServiceLinkClick(view: SettingActivity, vs: View) {
            val url = view.getString(getPrivacyPolicyRes(view))
            openUrl(view, url)
            WeatherAthenaUtils.logSettingPrivacyPolicyClick(0, null)
        }

        @JvmStatic
        fun onEmptyClick(view: SettingActivity, vs: View) = view.checkDevKey()

        @JvmStatic
        fun onNotificationClick(view: SettingActivity, vs: View) {
            // wth_button 1 marks the notification row; the audio switch logs the same event name
            // with wth_button 0.
            WeatherAthenaUtils.logEvent(
                "wth_setting_other_cl", Pair("wth_button", "1")
            )
            view.startActivity(Intent(view, SettingNotificationActivity::class.java))
        }

        @JvmStatic
        private fun clearFirstPressed(view: ActivitySettingBinding) {
            // Ends the temporary pressed highlight that initView sets on the audio row.
            view.layoutAudio.isPressed = false
        }

        @JvmStatic
        fun clearSecondPressed(view: ActivitySettingBinding) {
            // Ends the temporary pressed highlight that initView sets on the notification row.
            view.layoutNotification.isPressed = false
        }

        @JvmStatic
        private fun onAudioRowClick(view: ActivitySettingBinding, vs: View) {
            // performClick toggles the switch, which fires its checked-change listener just as a
            // direct tap on the switch would.
            view.switchAudio.performClick()
        }

        @JvmStatic
        private fun onCompatRowClick(view: ActivitySettingBinding, vs: View) {
            view.switchCompat.performClick()
        }
    }

    /**
     * Assigned in getLayoutView. onTemperatureUnitChanged checks isInitialized because it can run
     * before that.
     */
    lateinit var mBinding: ActivitySettingBinding

    /**
     * Quick toolbar taps counted by checkDevKey. A slow tap does not reset it, so the count can
     * carry over from one burst to the next.
     */
    private var mClickCnt = 0
    /**
     * The developer dialog builder while it is in use; cancel and dismiss both set it back to
     * null.
     */
    private var mInputDialog: InputDialogBuilder? = null

    override fun getLayoutView(): View {
        mBinding = ActivitySettingBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun initView() {
        val binding = mBinding
        binding.tvTemperature.setText(
            getString(
                if (TemperatureUnits.celsius) R.string.setting_temperature_celsius
                else R.string.setting_temperature_fahrenheit
            ))
        binding.layoutScroll.setUpOverScroll()
        binding.ivBack.setOnClickListener { onBackClick(this, it) }
        // The switch shows the inverse of trafficEnabled, so checked means traffic is off. If this
        // runs before initListener, assigning isChecked fires no change listener.
        binding.switchCompat.isChecked = !TrafficSettings.trafficEnabled
        binding.switchAudio.isChecked = NotificationSettings.audioEnabled
        if (LocationStore.isDailyNotifyEnabled(this)) {
            binding.layoutNotification.visibility = View.VISIBLE
        } else {
            binding.layoutNotification.visibility = View.GONE
        }
        // When the flag is set, both rows look pressed for 700 ms. The flag is then cleared in
        // memory and saved with a synchronous commit, so the highlight appears only until that
        // write succeeds.
        if (NotificationSettings.isOs13Dot5) {
            binding.layoutAudio.isPressed = true
            binding.layoutAudio.postDelayed({ clearFirstPressed(binding) }, 700)
            binding.layoutNotification.isPressed = true
            binding.layoutNotification.postDelayed({ clearSecondPressed(binding) }, 700)
            if (NotificationSettings.isOs13Dot5) {
                NotificationSettings.isOs13Dot5 = false
                val sp = SPInitializer.sp
                sp.edit().putBoolean("is_os_13_5", false).commit()
            }
        }
    }

    override fun initData() {
        val binding = mBinding
        // Reads versionName from the package info of this app's own package.
        binding.tvVersion.text = packageManager.getPackageInfo(packageName, 0).versionName
        val action = SettingCheckVersionAction(this)
        action.attachOwner(this)
    }

    override fun initListener() {
        val binding = mBinding
        binding.layoutDataTraffic.setOnClickListener { onCompatRowClick(binding, it) }
        binding.layoutAudio.setOnClickListener { onAudioRowClick(binding, it) }
        binding.layoutNotification.setOnClickListener { onNotificationClick(this, it) }
        binding.switchCompat.setOnCheckedChangeListener(OnCheckedChangeListener { btn, _ ->
            val enabled = !btn.isChecked
            TrafficSettings.trafficEnabled = enabled
            WeatherAthenaUtils.logEvent(
                "wth_setting_data_switch", Pair("wth_type", if (enabled) "0" else "1")
            )
        })
        binding.switchAudio.setOnCheckedChangeListener(
            OnCheckedChangeListener { btn, _ ->
                val checked = btn.isChecked
                // The audio setting is stored as the switch state without inversion; wth_type 1
                // means checked.
                NotificationSettings.audioEnabled = checked
                WeatherAthenaUtils.logEvent(
                    "wth_setting_other_cl", Pair("wth_button", "0"),
                    Pair("wth_type", if (checked) "1" else "0")
                )
            })
        binding.layoutReportItem.setOnClickListener { onReportClick(this, it) }
        binding.layoutTemperature.setOnClickListener { onTemperatureUnitClick(this, it) }
        binding.layoutUserAgreement.setOnClickListener { onUserAgreementClick(this, it) }
        binding.layoutTerms.setOnClickListener { onServiceLinkClick(this, it) }
        binding.toolbar.setOnClickListener { onEmptyClick(this, it) }
    }

    // Input dialog that opens the developer screen when the matching code is entered.
    private fun buildCreateDialog() {
        // Each call creates a new builder and keeps it in mInputDialog.
        val dialog = InputDialogBuilder(this)
        mInputDialog = dialog
        dialog.builder.setTitleResId(R.string.dev_dialog_title)
        val hint = getString(R.string.dev_dialog_title)
        dialog.editText.setText("")
        // Hint ellipsizing is posted to the field's message queue, so it runs later instead of
        // during this setup.
        if (dialog.editText != null && !TextUtils.isEmpty(hint)) {
            dialog.editText.post(HintEllipsizer(dialog, hint))
        }
        // The counter view inside the input layout shows the typed length against a limit of 50,
        // enforced by CounterWatcher and MaxLengthFilter.
        dialog.counterView = dialog.inputView.findViewById<TextView>(WidgetsR.id.num_text)
        dialog.editText.addTextChangedListener(InputDialogBuilder.CounterWatcher(dialog, 50))
        dialog.counterView.visibility = View.VISIBLE
        dialog.editText.filters = arrayOf<InputFilter>(InputDialogBuilder.MaxLengthFilter(dialog))
        if ("".length < 50) {
            dialog.editText.setText("")
            // The field starts empty, so the counter reads 0/50.
            dialog.counterView.text = String.format("%d", "".length) + "/" + String.format("%d", 50)
        } else {
            dialog.counterView.text = String.format("%d", 50) + "/" + String.format("%d", 50)
            dialog.editText.setText("".substring(0, 50))
        }
        val okText = dialog.context.getText(android.R.string.ok)
        // OK passes the typed text to onDevKeyEntered, which decides whether the developer screen
        // opens.
        dialog.builder.setPositiveButtonText(okText, ConfirmClickListener(dialog) { input -> onDevKeyEntered(this, input) })
        // Cancel and dismiss both route to closeInputDialog, which drops the builder reference.
        val listener = DialogInterface.OnClickListener { _, _ -> closeInputDialog() }
        val cancelText = dialog.context.getText(android.R.string.cancel)
        val params = dialog.builder.params
        params.negativeButtonText = cancelText
        params.negativeButtonListener = listener
        params.hasDivider = false
        dialog.showKeyboard = true
        dialog.dismissListener = DialogInterface.OnDismissListener { closeInputDialog() }
        val inputDialog = mInputDialog
        if (inputDialog != null) {
            // Creates the dialog. The hint helper takes the window's context before it refreshes,
            // so it renders against the dialog window.
            val shown = inputDialog.builder.create()
            val holder = inputDialog.hintHelper
            val window = shown.window
            holder.context = window.context
            holder.refresh()
            shown.listener = OwnerHolder(inputDialog)
            val window1 = shown.window
            inputDialog.hintHelper.refresh()
            window1.setSoftInputMode(16)
            if (inputDialog.showKeyboard) {
                val editText = inputDialog.editText
                if (editText != null) {
                    // Places the cursor after any existing text before focus handling is attached.
                    if (editText.text.length != 0) {
                        val field = inputDialog.editText
                        field.setSelection(field.text.length)
                    }
                    // FocusRequester is registered as a global layout listener on the field and
                    // also stored in layoutListener on the builder.
                    inputDialog.layoutListener = FocusRequester(inputDialog)
                    inputDialog.editText.viewTreeObserver.addOnGlobalLayoutListener(inputDialog.layoutListener)
                }
            }
            // DismissHandler receives the builder when the created dialog is dismissed.
            shown.setOnDismissListener(DismissHandler(inputDialog))
            shown.show()
        }
    }

    private fun closeInputDialog() {
        try {
            // Clearing the reference means the next buildCreateDialog starts from a new builder.
            mInputDialog = null
        } catch (e: Exception) {
        }
    }

    // Counts quick successive taps; the LIMIT_COUNT-th asks for the developer code and the count starts over.
    private fun checkDevKey() {
        val now = System.currentTimeMillis()
        val s = now - SystemDns.lastLookupTime
        // Worked example: a slow tap at 1000 only stamps the time. Taps at 1100, 1200, 1300, 1350,
        // 1400 and 1450 all fall within 500 ms of that stamp and raise the count without
        // restamping. The sixth one reaches LIMIT_COUNT, resets the count and opens the dialog. A
        // burst therefore has to fit within 500 ms of the stamping tap.
        if (s in 0..500) {
            mClickCnt++
            if (mClickCnt >= LIMIT_COUNT) {
                mClickCnt = 0
                buildCreateDialog()
                return
            }
            return
        }
        // Only a slow tap (a gap above 500 ms, or a negative gap) refreshes the stamp. The count
        // is left unchanged.
        SystemDns.lastLookupTime = now
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val tv = TypedValue()
        // The status bar colour comes from the theme's app_bg attribute, with references resolved.
        theme.resolveAttribute(R.attr.app_bg, tv, true)
        window.statusBarColor = tv.data
        val mode: UiModeManager = WeatherApp.getUiModeManager()
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        // Both the status bar and the navigation bar use the same test: light icons unless the UI
        // mode manager's nightMode equals 2.
        controller.isAppearanceLightStatusBars = mode.nightMode != 2
        controller.isAppearanceLightNavigationBars = mode.nightMode != 2
        WeatherAthenaUtils.logEvent("wth_setting_ex")
        // mBinding is read here, so getLayoutView must already have run during super.onCreate. The
        // audio row is hidden when SoundManager reports that sound cannot play.
        if (!SoundManager.canPlaySound()) {
            mBinding.layoutAudio.visibility = View.GONE
        }
    }

    override fun onTemperatureUnitChanged(isCelsius: Boolean) {
        // Returns early so the lateinit mBinding is never read before getLayoutView has assigned
        // it.
        if (!::mBinding.isInitialized) return
        mBinding.tvTemperature.setText(
            getString(
                if (isCelsius) R.string.setting_temperature_celsius
                else R.string.setting_temperature_fahrenheit
            ))
    }
}
