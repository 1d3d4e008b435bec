/*
 * Mutable feedback payload with coordinates, area code, weather code, weather description and free
 * text.
 */
package com.transsion.weather.data.bean

class Feedback {
    var lon = ""
    var lat = ""
    var areaCode = ""

    var tempDepa = 1

    var wcode = 1
    var wdesc = ""

    var content = ""
}
