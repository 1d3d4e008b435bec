/*
 * Starts SecondMainActivity by explicit intent with one stored city and checks the
 * WeatherDetailSecondFragment page that SecondHomeFragment adds. openSecondHome writes the consent
 * flag and the city, builds the activity and finds HOME. It then polls HOME's child fragments
 * until the page for the code has a real-time part in its model. One test checks the page's
 * feels-like text and that the header picks up the page's city. The other publishes an edited
 * model through AppSettings' live data and expects the air quality view to hide. tearDown destroys
 * the activity before stopping the server.
 */
package com.transsion.weather.app.ui.secondhome

import android.content.Intent
import android.os.Looper
import android.view.View
import app.weather.NotificationSettings
import com.transsion.weather.app.AppSettings
import com.transsion.weather.common.SPInitializer
import com.velsatec.weathers.StartedWeatherApp
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import weather.server.WeatherServer
import weather.temperature.TemperatureUnits

/** The second home, started by explicit intent: its fragments come through their Hilt bases and show a city from the stand-in weather server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedWeatherApp::class)
class SecondHomeTest {
    private lateinit var server: WeatherServer
    /**
     * Kept so tearDown can pause, stop and destroy the activity, since AppSettings outlives each
     * test.
     */
    private var controller: ActivityController<SecondMainActivity>? = null

    @Before
    fun setUp() {
        Locale.setDefault(Locale.ENGLISH)
        server = WeatherServer.startLocal()
    }

    @After
    fun tearDown() {
        // The activity goes first, then the server stops.
        controller?.pause()?.stop()?.destroy()
        server.stop()
    }

    /**
     * Up to 200 rounds of about 50 ms, idling the main looper each time; a timeout fails with the
     * name of what was awaited.
     */
    private fun <T> waitFor(what: String, get: () -> T?): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            get()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /** Starts the second home with the one city [code] and waits for its page to have the server's weather. */
    private fun openSecondHome(code: String): Triple<SecondMainActivity, SecondHomeFragment, WeatherDetailSecondFragment> {
        SPInitializer.sp.edit().putBoolean("guide_agreement", true).commit()
        NotificationSettings.setAddedCityIds(listOf(code))
        AppSettings.addCity(code)
        val intent = Intent(RuntimeEnvironment.getApplication(), SecondMainActivity::class.java)
        val activity = Robolectric.buildActivity(SecondMainActivity::class.java, intent).also { controller = it }.setup().get()

        val home = activity.supportFragmentManager.findFragmentByTag("HOME") as SecondHomeFragment
        // The lookup waits for realTime rather than just cityModel, so the fields the checks read
        // are filled in.
        val page = waitFor("the second-home page of $code with its weather") {
            home.childFragmentManager.fragments.filterIsInstance<WeatherDetailSecondFragment>()
                .firstOrNull { it.areaCode == code && it.getViewModel().cityModel?.cityInfoModel?.realTime != null }
        }
        return Triple(activity, home, page)
    }

    @Test
    fun theSecondHomeShowsACityFromTheServer() {
        val code = "103020100"
        val (activity, home, page) = openSecondHome(code)
        val model = page.getViewModel().cityModel!!.cityInfoModel
        assertEquals("Paris", model.city)
        with(page.mBinding) {
            assertEquals(View.VISIBLE, layoutContent.visibility)
            assertEquals(View.GONE, layoutEmpty.visibility)
            val card = secondTemperatureView.findViewById<android.widget.TextView>(com.velsatec.weathers.R.id.tv_info)
            // The expected text is the app's own format string applied to the formatted feels-like
            // temperature.
            assertEquals(activity.getString(com.velsatec.weathers.R.string.home_weather_feels_like,
                TemperatureUnits.formatTemp(model.realTime!!.tempBodyFeel)), card.text.toString())
        }
        // the page told the home its city: the header shows its name and temperature
        val header = home.mBinding!!.layoutRealtime.binding
        // The header changes after the page reports its city, so it is polled rather than read
        // once.
        waitFor("the header's city") { if (header.tvName.text.toString() == "Paris") true else null }
        assertEquals(TemperatureUnits.formatTemp(model.temp), header.tvTemperature.text.toString())
    }

    @Test
    fun aCityWithoutAirDataHidesTheCardsAirQuality() {
        val code = "103020100"
        val (_, _, page) = openSecondHome(code)
        val airQuality = page.mBinding.secondTemperatureView.findViewById<View>(com.velsatec.weathers.R.id.tv_air_quality)
        assertEquals(View.VISIBLE, airQuality.visibility)

        // the next update of the city has no air data: the server's "-1"
        val model = page.getViewModel().cityModel!!
        // The raw info of the first daily entry is edited, and saveToCityInfoModel runs before the
        // model is published on the city's live data.
        model.info!!.daily.first().airLevelNumber = "-1"
        model.saveToCityInfoModel()
        // Setting the value notifies observers on the main thread, and the idle delivers that
        // notification before the assert.
        AppSettings.getCityModelLiveData(code).value = model
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, airQuality.visibility)
    }
}
