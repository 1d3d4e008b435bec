/*
 * Page indicator tabs for the home pager; the selected page is shown at full opacity and the
 * location page gets a location icon. The locationCity callback decides which index is the
 * location page. While attached, the layout receives detail page events through
 * WeatherDetailFragment.detailListener and switches that icon between normal and failed. Tabs come
 * from configureTab dimmed, and the selection callbacks then adjust alpha and icon.
 */
package com.transsion.weather.app.ui.home.fragment.home

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.tabs.TabLayout
import com.velsatec.weathers.R
import com.transsion.weather.app.ui.home.fragment.WeatherDetailFragment
import app.home.task.DetailPageListener

class HomeTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TabLayout(
    context, attrs, defStyleAttr
), TabLayout.OnTabSelectedListener, DetailPageListener {

    private var locationFailed = false
    private var selectedPosition = 0
    var locationCity: ((Int) -> Boolean)? = null
    var mInSecondHome = false

    init {
        addOnTabSelectedListener(this)
    }

    /**
     * Does nothing for tabs that are not the location tab, or when no locationCity callback is
     * set.
     */
    private fun setLocationIcon(tab: Tab) {
        val index = tab.position
        if (!isLocationTab(index)) {
            return
        }
        if (locationFailed) {
            tab.setIcon(R.drawable.ic_indicator_location_failed)
        } else {
            tab.setIcon(R.drawable.ic_indicator_location_selected)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registered in a shared static collection; the removal on detach stops events once the
        // layout leaves the window.
        WeatherDetailFragment.detailListener.add(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        WeatherDetailFragment.detailListener.remove(this)
    }

    override fun onTabSelected(tab: Tab?) {
        // Tabs that are not yet in the layout report position -1 and are ignored.
        if (tab == null || tab.position == -1) return
        setLocationIcon(tab)
        selectedPosition = tab.position
        tab.view.alpha = 1f
    }

    override fun onTabUnselected(tab: Tab?) {
        if (tab == null || tab.position == -1) return
        setLocationIcon(tab)
        tab.view.alpha = 0.5f
    }

    override fun onTabReselected(tab: Tab?) {}

    /**
     * Only location city pages change the state, which counts as failed whenever cityIndex is not
     * 0. The icon is refreshed only on tab 0 and only on a change, and setLocationIcon still skips
     * it if tab 0 is not the location tab.
     */
    override fun onDetailPageSelected(fragment: WeatherDetailFragment, cityIndex: Int) {
        if (fragment.isLocationCity) {
            val isFailed = cityIndex != 0
            if (locationFailed != isFailed) {
                locationFailed = isFailed
                getTabAt(0)?.run {
                    setLocationIcon(this)
                }
            }
        }
    }

    override fun onDetailPageReset(fragment: WeatherDetailFragment) {}

    /**
     * TabLayoutMediator's tab strategy: every page gets the indicator dot, the location page its
     * location icon; tabs start dimmed until selected. The tab has no position yet, so the
     * pager position is used.
     */
    fun configureTab(tab: Tab, position: Int) {
        if (isLocationTab(position)) {
            tab.setIcon(if (locationFailed) R.drawable.ic_indicator_location_failed else R.drawable.ic_indicator_location_selected)
        } else {
            tab.setIcon(R.drawable.ic_indicator_selected)
        }
        tab.view.alpha = 0.5f
    }

    fun isLocationTab(index: Int): Boolean {
        return locationCity?.invoke(index) ?: false
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
