/*
 * A list of WeatherLivingItem that also implements IBaseResp; toEntry wraps the list in a
 * WeatherLivingEntity keyed by language and area code and stamped with the current time. The
 * overrides only forward to ArrayList.
 */
package com.transsion.weather.data.bean

import java.util.ArrayList

import app.weather.db.WeatherLivingEntity

class WeatherLivingResp : ArrayList<WeatherLivingItem>(), IBaseResp {
    override val size: Int
        get() = super.size

    override fun removeAt(index: Int): WeatherLivingItem {
        return super.removeAt(index)
    }

    override fun remove(element: WeatherLivingItem): Boolean {
        return super.remove(element)
    }

    override fun lastIndexOf(element: WeatherLivingItem): Int {
        return super.lastIndexOf(element)
    }

    override fun indexOf(element: WeatherLivingItem): Int {
        return super.indexOf(element)
    }

    override fun contains(element: WeatherLivingItem): Boolean {
        return super.contains(element)
    }

    override fun toEntry(language: String, areaCode: String): WeatherLivingEntity {
        val entry=WeatherLivingEntity()
        // The key joins the two strings with no separator, e.g. "en" and "101" give "en101".
        entry.languageAreaCode=language+areaCode
        entry.weatherLivingResp=this
        entry.updateTime=System.currentTimeMillis()
        return entry
    }
}
