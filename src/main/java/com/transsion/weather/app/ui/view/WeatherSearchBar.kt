/*
 * A SearchBar whose back-mode answer comes from one shared companion flag, so changing
 * WeatherSearchBar.backMode affects every instance that asks afterwards.
 */
package com.transsion.weather.app.ui.view

import android.content.Context
import android.util.AttributeSet

import com.google.android.gms.common.annotation.KeepName
import com.transsion.widgetslib.widget.SearchBar

@KeepName
class WeatherSearchBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : SearchBar(context, attrs) {

    override fun getIsBackMode(): Boolean {
        return backMode
    }

    companion object {
        var backMode = true
    }
}
