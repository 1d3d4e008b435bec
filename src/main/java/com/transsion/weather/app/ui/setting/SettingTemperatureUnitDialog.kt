/*
 * Shows a full-width dialog anchored to the bottom of the screen, with Celsius and Fahrenheit
 * radio buttons checked from TemperatureUnits.celsius when the view is created. Taps on the two
 * mask views and the cancel view go to separate listener objects, each given this fragment and a
 * code, and radio changes go to TemperatureUnitCheckedListener.
 */
package com.transsion.weather.app.ui.setting

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup

import click.CancelClickListener

import com.velsatec.weathers.R
import com.transsion.weather.app.ui.view.WeatherDialogFragment

import app.listeners.OwnerClickListener

import app.ui.setting.TemperatureUnitCheckedListener

import task.HomeActionListener

import weather.temperature.TemperatureUnits

class SettingTemperatureUnitDialog : WeatherDialogFragment() {
    companion object {
        const val DEFAULT_UNIT = 0
    }

    /**
     * Each lookup runs once, on first access, and caches its result, so these must first be read
     * after the fragment view exists, as onViewCreated does; if read earlier, they would hold null
     * for good.
     */
    private val maskCelsius by lazy { view?.findViewById<View>(R.id.mask_c) }
    private val maskFahrenheit by lazy { view?.findViewById<View>(R.id.mask_f) }
    val celsiusButton by lazy { view?.findViewById<RadioButton>(R.id.rb_c) }
    val fahrenheitButton by lazy { view?.findViewById<RadioButton>(R.id.rb_f) }
    private val temperatureGroup by lazy { view?.findViewById<RadioGroup>(R.id.rg_temperature) }
    private val cancelView by lazy { view?.findViewById<View>(R.id.tv_cancel) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog?.window?.setGravity(Gravity.BOTTOM)
        // A transparent window background leaves only the layout's own drawing visible.
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)

        maskCelsius?.setOnClickListener(OwnerClickListener(this, 1))
        maskFahrenheit?.setOnClickListener(HomeActionListener(this, 3))
        cancelView?.setOnClickListener(CancelClickListener(this, 4))

        celsiusButton?.isChecked = TemperatureUnits.celsius
        fahrenheitButton?.isChecked = !TemperatureUnits.celsius

        // Under right-to-left locales, the two buttons are still laid out left to right.
        if (TextUtils.getLayoutDirectionFromLocale(resources.configuration.locale) == View.LAYOUT_DIRECTION_RTL) {
            celsiusButton?.layoutDirection = View.LAYOUT_DIRECTION_LTR
            fahrenheitButton?.layoutDirection = View.LAYOUT_DIRECTION_LTR
        }

        temperatureGroup?.setOnCheckedChangeListener(TemperatureUnitCheckedListener(this))
    }
}
