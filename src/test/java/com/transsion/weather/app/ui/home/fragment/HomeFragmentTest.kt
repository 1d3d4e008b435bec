/*
 * Builds MainActivity with a MAIN intent after storing the accepted-consent flag and two cities,
 * then fetches the HomeFragment added under the tag HOME. The first test checks that the pager
 * adapter's area codes, the page count and the tab count all follow the stored list. It also
 * checks that moving the pager updates both the selected tab and the activity view model's
 * currentPosition. The second test checks that the top buttons start CityMgrActivity and
 * SettingActivity.
 */
package com.transsion.weather.app.ui.home.fragment

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.weather.NotificationSettings
import com.transsion.weather.app.AppSettings
import com.transsion.weather.app.ui.city.CityMgrActivity
import com.transsion.weather.app.ui.setting.SettingActivity
import com.transsion.weather.common.SPInitializer
import com.velsatec.weathers.StartedWeatherApp
import com.velsatec.weathers.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import weather.server.WeatherServer

/** The home screen with two cities: a page and a tab each, paging selects the tab, the top buttons open their screens. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedWeatherApp::class)
class HomeFragmentTest {
    private lateinit var server: WeatherServer

    @Before
    fun setUp() {
        server = WeatherServer.startLocal()
        // commit() writes synchronously, so the flag is in place before MainActivity is built.
        SPInitializer.sp.edit().putBoolean("guide_agreement", true).commit()
        NotificationSettings.setAddedCityIds(listOf("103010100", "103020100"))
        AppSettings.cityCodes.value = arrayListOf("103010100", "103020100")
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun home(): Pair<MainActivity, HomeFragment> {
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        // Idling runs the pending fragment transaction so HOME can be found by tag.
        shadowOf(Looper.getMainLooper()).idle()
        return activity to (activity as FragmentActivity).supportFragmentManager.findFragmentByTag("HOME") as HomeFragment
    }

    @Test
    fun twoCitiesGiveTwoPagesWhosePagingSelectsTheirTab() {
        val (activity, home) = home()
        val binding = home.mBinding!!
        assertEquals(listOf("103010100", "103020100"), home.mPagerAdapter!!.areaCodes)
        assertEquals(2, binding.viewPage.adapter!!.itemCount)
        assertEquals(2, binding.tabLayout.tabCount)
        assertEquals(View.VISIBLE, binding.tabLayout.visibility)

        // With smooth scrolling off the page changes at once; the idle then delivers the page
        // callbacks that move the tab and the view model.
        binding.viewPage.setCurrentItem(1, false)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, binding.tabLayout.selectedTabPosition)
        assertEquals(1, activity.vm.currentPosition)
    }

    @Test
    fun theTopButtonsOpenTheCityManagerAndTheSettings() {
        val (activity, home) = home()
        val binding = home.mBinding!!
        binding.ivCityMgr.performClick()
        // nextStartedActivity takes the recorded intent off the queue, so the next check sees only
        // the settings start.
        assertEquals(CityMgrActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        binding.ivSetting.performClick()
        assertEquals(SettingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals(View.GONE, binding.dot.visibility)
    }
}
