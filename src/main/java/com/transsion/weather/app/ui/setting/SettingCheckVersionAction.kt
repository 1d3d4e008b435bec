/*
 * Shows or hides the settings screen's update indicators. When visible, it shows the dot and tag
 * and wires the check-version item to a CheckVersionClickListener. It also briefly marks the item
 * pressed and posts a runnable 700 ms later. When hidden, it hides the dot and tag and removes the
 * listener.
 */
package com.transsion.weather.app.ui.setting

import android.content.Context
import android.view.View

import com.transsion.weather.app.ui.home.CheckVersionAction

import listeners.CheckVersionClickListener
import app.ui.setting.SettingResetPressedRunnable

class SettingCheckVersionAction(context: Context): CheckVersionAction<SettingActivity>(context) {

    override fun setUpdateDotVisible(visible: Boolean) {
        val mBinding = owner.mBinding
        if (visible) {
            mBinding.updateDot.visibility = View.VISIBLE
            mBinding.updateTag.visibility = View.VISIBLE
            mBinding.checkVersionItem.isClickable = true
            mBinding.checkVersionItem.setOnClickListener(CheckVersionClickListener(this, 2))
            mBinding.checkVersionItem.isPressed = true
            // The item stays pressed until SettingResetPressedRunnable runs 700 ms later on the
            // view's handler.
            mBinding.checkVersionItem.postDelayed(SettingResetPressedRunnable(mBinding, 1),700)
        } else {
            mBinding.updateDot.visibility = View.GONE
            mBinding.updateTag.visibility = View.GONE
            mBinding.checkVersionItem.isClickable = false
            // Clearing the listener together with isClickable = false leaves taps with no effect.
            mBinding.checkVersionItem.setOnClickListener(null)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
