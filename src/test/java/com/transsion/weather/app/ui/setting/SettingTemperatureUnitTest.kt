/*
 * Opens SettingActivity in Celsius, taps the temperature row to show SettingTemperatureUnitDialog,
 * then taps its °F row. It checks that three places agree: TemperatureUnits.celsius, the saved
 * preference, and the settings text. The dialog must also be gone from the fragment manager
 * afterwards.
 */
package com.transsion.weather.app.ui.setting

import android.os.Looper
import com.transsion.weather.app.config.initial.TemperatureUnitStartup
import com.velsatec.weathers.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import weather.temperature.TemperatureUnits

/** Settings' °C/°F row: the dialog's °F row switches the unit, saves it and the open settings screen shows it. */
@RunWith(RobolectricTestRunner::class)
class SettingTemperatureUnitTest {

    @Test
    fun theFahrenheitRowSwitchesSavesAndShowsTheUnit() {
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        // The test does not set the unit, so Celsius must already be the starting state.
        assertTrue(TemperatureUnits.celsius)
        assertEquals(activity.getString(R.string.setting_temperature_celsius), activity.mBinding.tvTemperature.text)

        activity.mBinding.layoutTemperature.performClick()
        // Idling runs the dialog fragment's transaction, so its view exists before the °F row is
        // tapped.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("SettingTemperatureUnitDialog") as SettingTemperatureUnitDialog
        dialog.requireView().findViewById<android.view.View>(R.id.mask_f).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(TemperatureUnits.celsius)
        // The preference is read with true as the default, so false proves a value was actually
        // written.
        assertFalse(TemperatureUnitStartup.spTemperatureUnit.getBoolean("sp_temperature_unit_celsius", true))
        assertEquals(activity.getString(R.string.setting_temperature_fahrenheit), activity.mBinding.tvTemperature.text)
        assertNull(activity.supportFragmentManager.findFragmentByTag("SettingTemperatureUnitDialog"))
    }
}
