/*
 * Binds city search results as "city, country" and tints the matching characters in the city part.
 * The highlight color comes from one of three platform color resources, chosen by the detected OS
 * type. Matching is done one character at a time, not by substring.
 */
package com.transsion.weather.app.ui.city.adapter

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velsatec.weathers.R
import com.transsion.weather.data.bean.CitySearchItem
import app.weather.OsTypeDetector
import java.util.Locale

class CitySearchAdapter : BaseQuickAdapter<CitySearchItem, BaseViewHolder>(R.layout.item_city_search) {
    var keyword: String = ""

    override fun convert(helper: BaseViewHolder, item: CitySearchItem) {
        // A blank or null country adds nothing, so the text is the city alone.
        val countryName: String = if (item.countryName.isNullOrBlank().not()) {
            ", " + item.countryName
        } else {
            ""
        }
        val textColorHighlight: Int
        textColorHighlight = if (OsTypeDetector.isItel) {
            context.getColor(R.color.os_platform_basic_color_itel)
        } else if (OsTypeDetector.isXos()) {
            context.getColor(R.color.os_platform_basic_color_xos)
        } else {
            context.getColor(R.color.os_platform_basic_color_hios)
        }

        val keyword = keyword.trim()
        val text: String = item.city + countryName
        val ssb = SpannableStringBuilder(text)
        if (keyword.isNotEmpty()) {
            try {
                // Example: keyword "Lo" gives the set {l, o}. For "London, UK", the characters at
                // 0, 1 and 4 (L, o, o) are tinted, because any character found anywhere in the
                // keyword matches, in any order.
                var keywordSet = keyword.lowercase(Locale.getDefault()).toCharArray().distinct()
                // Only text before the first comma is scanned, so country characters are never
                // tinted.
                val keywords = text.split(",")[0]
                ssb.apply {
                    val chars = keywords.toCharArray()
                    var start = 0
                    var end: Int
                    for (c in chars) {
                        end = start + 1
                        // Offsets count from 0 in the city part, which is also the start of ssb;
                        // the bound checks keep each span inside the text.
                        if (keywordSet.contains(c.lowercaseChar()) && start >= 0 && start < end && end <= length) {
                            setSpan(
                                ForegroundColorSpan(textColorHighlight),
                                start,
                                end,
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                        }
                        start++
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        helper.setText(R.id.tv_name, ssb)
    }
}
