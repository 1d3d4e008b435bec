/*
 * Supplies one detail fragment page per entry in areaCodes, passing that area code and its index
 * as fragment arguments. Page ids come from each code's hash, and containsItem checks the same
 * hashes, so the pager can keep or drop saved fragments when the list changes.
 */
package com.transsion.weather.app.ui.home.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.transsion.weather.app.ui.secondhome.WeatherDetailSecondFragment

class HomeSecondPagerAdapter(
    fragment: Fragment
) : FragmentStateAdapter(fragment) {

    val areaCodes: ArrayList<String> = arrayListOf()

    override fun getItemCount(): Int {
        return areaCodes.size
    }

    override fun createFragment(position: Int): Fragment {
        val areaCode = areaCodes[position]
        return WeatherDetailSecondFragment().apply {
            arguments = Bundle().apply {
                putString("areaCode", areaCode)
                putInt("position", position)
            }
        }
    }

    override fun getItemId(position: Int): Long {
        return areaCodes[position].hashCode().toLong()
    }

    override fun containsItem(itemId: Long): Boolean {
        return areaCodes.map { it.hashCode().toLong() }.contains(itemId)
    }
}
