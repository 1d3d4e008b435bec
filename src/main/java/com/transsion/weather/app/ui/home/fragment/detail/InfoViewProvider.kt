/*
 * Works as a function object that asks the holder for its R.id.tv_info TextView on every
 * invocation.
 */
package com.transsion.weather.app.ui.home.fragment.detail

import android.widget.TextView
import com.velsatec.weathers.R

class InfoViewProvider(private val holder: WeatherInfoAdapter.BaseViewHolder2) : () -> TextView {
    override fun invoke(): TextView = holder.findView(R.id.tv_info)
}
