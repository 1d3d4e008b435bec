/*
 * Fixes the loader id at 3 and turns off toolbar menu support for fragments built on TWFragment.
 */
package com.transsion.weather.app.basis

import com.transsion.weather.data.bean.WeatherObject

abstract class BaseFragment<M : TWViewModel<*, *>,O : WeatherObject> : TWFragment<M,O>() {

    override fun getLoadId(): Int = 3
    override fun isSupportMenu(): Boolean = false
}
