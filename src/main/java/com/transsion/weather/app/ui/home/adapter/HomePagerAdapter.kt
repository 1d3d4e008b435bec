/*
 * Supplies one WeatherDetailFragment page per area code in areaCodes, a list the caller changes
 * before notifying the adapter. Page ids come from each code's hash, so reordering codes keeps
 * each page tied to its own fragment.
 */
package com.transsion.weather.app.ui.home.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.transsion.weather.app.ui.home.fragment.WeatherDetailFragment

class HomePagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {


    val areaCodes = arrayListOf<String>()

    override fun getItemCount(): Int {
        return areaCodes.size
    }

    override fun getItemId(position: Int): Long {
        return areaCodes[position].hashCode().toLong()
    }

    /**
     * Recomputes the ids from the current list, so the pager can tell which existing fragments to
     * drop after a change.
     */
    override fun containsItem(itemId: Long): Boolean {
        val ids = areaCodes.map { it.hashCode().toLong() }
        return ids.contains(itemId)
    }


    /**
     * The fragment gets its area code and page index through arguments under "areaCode" and
     * "position".
     */
    override fun createFragment(position: Int): Fragment {
        val fm = WeatherDetailFragment()
        val bundle = Bundle().apply {
            putString("areaCode", areaCodes[position])
            putInt("position", position)
        }
        fm.arguments = bundle
        return fm
    }

    fun indexOfCode(code: String) = areaCodes.indexOf(code)

}
