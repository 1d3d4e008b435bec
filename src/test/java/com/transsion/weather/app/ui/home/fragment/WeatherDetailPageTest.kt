package com.transsion.weather.app.ui.home.fragment

import android.os.Looper
import android.view.View
import app.weather.NotificationSettings
import com.transsion.weather.app.ui.home.adapter.LifeIndexAdapter
import com.transsion.weather.app.AppSettings
import com.transsion.weather.common.SPInitializer
import com.velsatec.weathers.StartedWeatherApp
import com.velsatec.weathers.ui.main.MainActivity
import java.util.Locale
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
import weather.temperature.TemperatureUnits

/** A city's page on the home screen, filled from the stand-in weather server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedWeatherApp::class)
class WeatherDetailPageTest {
    private lateinit var server: WeatherServer

    @Before
    fun setUp() {
        Locale.setDefault(Locale.ENGLISH)
        server = WeatherServer.startLocal()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /** Runs the main looper until [get] gives a value, while the fetch runs on its own threads. */
    private fun <T> waitFor(what: String, get: () -> T?): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            get()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("timed out waiting for $what")
    }

    @Test
    fun aCityPageShowsTheServersWeather() {
        val code = "103010100"
        // a user who has accepted the consent and added one city
        SPInitializer.sp.edit().putBoolean("guide_agreement", true).commit()
        NotificationSettings.setAddedCityIds(listOf(code))
        AppSettings.addCity(code)

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val page = waitFor("the page of $code with its weather") {
            activity.supportFragmentManager.findFragmentByTag("HOME")?.childFragmentManager?.fragments
                ?.filterIsInstance<WeatherDetailFragment>()
                ?.firstOrNull { it.areaCode == code && it.viewModel?.cityModel != null }
        }
        val model = page.viewModel!!.cityModel!!.cityInfoModel
        assertEquals("London", model.city)

        with(page.mBinding) {
            assertEquals(View.VISIBLE, layoutContent.visibility)
            assertEquals(View.GONE, layoutEmpty.visibility)
            val content = layoutContent.binding
            assertEquals(TemperatureUnits.formatTemp(model.temp), content.tvTemperature.text.toString())
            assertEquals(model.realTime!!.wdesc, content.tvDesc.text.toString())
            assertEquals(model.hours!!.size, content.hourCard.binding.hourChart.chartAdapter.data.size)
            assertEquals(model.days!!.size, content.dayCard.binding.chartView.chartAdapter.data.size)
            assertEquals(model.living, (content.cardLife.binding.recyclerViewLife.adapter as LifeIndexAdapter).items)
        }
    }
}
