/*
 * Declares WeatherObject, an empty open class with no members that other classes can extend.
 */
package com.transsion.weather.data.bean

open class WeatherObject
