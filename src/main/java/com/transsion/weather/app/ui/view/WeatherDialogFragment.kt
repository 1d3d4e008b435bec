/*
 * Shows the temperature-unit layout as a dialog whose background dim depends on night mode: 0.6
 * when the night mode is MODE_NIGHT_YES, 0.2 otherwise. onCreateDialog is final, so subclasses
 * keep this dimming.
 */
package com.transsion.weather.app.ui.view

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.DialogFragment
import com.velsatec.weathers.R
import com.transsion.weather.app.WeatherApp

open class WeatherDialogFragment : DialogFragment(R.layout.dialog_setting_temperature_unit) {

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        var dialog = super.onCreateDialog(savedInstanceState)
        if (activity != null) {
            dialog.window?.let {
                it.setDimAmount(
                    if (WeatherApp.getUiModeManager().nightMode == AppCompatDelegate.MODE_NIGHT_YES) 0.6f else 0.2f
                )
            }
        }
        return dialog
    }
}
