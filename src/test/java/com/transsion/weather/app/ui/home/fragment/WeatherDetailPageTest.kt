/*
 * Opens MainActivity with one stored city and checks the WeatherDetailFragment page that HOME adds
 * for it. It covers the content from the local WeatherServer, the hour tabs and chart,
 * pull-to-refresh, and the no-network empty state. openWithCity writes the consent flag and the
 * city, then keeps the controller so tearDown can take the activity through pause, stop and
 * destroy. Pages are found through HOME's child fragment manager and awaited with waitFor, which
 * idles the main looper until a lookup returns non-null. One test draws HourChartView on its own
 * onto a recording Canvas to read the labels it writes.
 */
package com.transsion.weather.app.ui.home.fragment

import android.graphics.Canvas
import android.graphics.Paint
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.SystemClock
import android.view.MotionEvent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.weather.NotificationSettings
import com.transsion.weather.app.ui.home.adapter.HourTabTitleAdapter
import com.transsion.weather.app.ui.home.adapter.LifeIndexAdapter
import com.transsion.weather.app.AppSettings
import com.transsion.weather.app.ui.view.HourChartView
import com.transsion.weather.common.SPInitializer
import com.transsion.weather.data.bean.CityInfoHour
import com.velsatec.weathers.R
import com.velsatec.weathers.StartedWeatherApp
import com.velsatec.weathers.ui.main.MainActivity
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import weather.server.WeatherServer
import weather.temperature.TemperatureUnits

/** A city's page on the home screen: filled from the stand-in weather server, fetched again when pulled down; its no-network state. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedWeatherApp::class)
class WeatherDetailPageTest {
    private lateinit var server: WeatherServer
    /**
     * Cleared by the test that stops the server early, so tearDown does not stop it a second time.
     */
    private var serverUp = true
    /**
     * Stays null when a test builds no activity, which the safe calls in tearDown allow for.
     */
    private var controller: ActivityController<MainActivity>? = null

    @Before
    fun setUp() {
        Locale.setDefault(Locale.ENGLISH)
        server = WeatherServer.startLocal()
    }

    @After
    fun tearDown() {
        // AppSettings outlives the test: its observers go with the activity
        controller?.pause()?.stop()?.destroy()
        if (serverUp) server.stop()
    }

    /** Runs the main looper until [get] gives a value, while the fetch runs on its own threads. */
    private fun <T> waitFor(what: String, get: () -> T?): T {
        // 200 rounds of about 50 ms give roughly 10 seconds before failing with the name of what
        // was awaited.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            get()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /** A user who has accepted the consent and added one city opens the app. */
    private fun openWithCity(code: String): MainActivity {
        SPInitializer.sp.edit().putBoolean("guide_agreement", true).commit()
        NotificationSettings.setAddedCityIds(listOf(code))
        // AppSettings lives for the whole process, so cities from earlier tests may still be held;
        // this is why pages are always filtered by areaCode.
        AppSettings.addCity(code)
        return Robolectric.buildActivity(MainActivity::class.java).also { controller = it }.setup().get()
    }

    /**
     * Returns the pages now attached under HOME. While HOME or its children do not exist yet it
     * gives an empty list, so waitFor keeps polling.
     */
    private fun pages(activity: MainActivity) =
        activity.supportFragmentManager.findFragmentByTag("HOME")?.childFragmentManager?.fragments
            ?.filterIsInstance<WeatherDetailFragment>().orEmpty()

    @Test
    fun aCityPageShowsTheServersWeather() {
        val code = "103010100"
        val activity = openWithCity(code)
        val page = waitFor("the page of $code with its weather") {
            // A page counts only once its view model holds a city model, that is, once the fetch
            // has come back.
            pages(activity).firstOrNull { it.areaCode == code && it.viewModel?.cityModel != null }
        }
        val model = page.viewModel!!.cityModel!!.cityInfoModel
        assertEquals("London", model.city)

        with(page.mBinding) {
            assertEquals(View.VISIBLE, layoutContent.visibility)
            assertEquals(View.GONE, layoutEmpty.visibility)
            val content = layoutContent.binding
            // The expected texts come from the same model through TemperatureUnits.formatTemp, so
            // the check holds in either unit.
            assertEquals(TemperatureUnits.formatTemp(model.temp), content.tvTemperature.text.toString())
            assertEquals(model.realTime!!.wdesc, content.tvDesc.text.toString())
            // Each card holds one entry per model item: hours for the hour chart, days for the day
            // chart, and the living items for the life list.
            assertEquals(model.hours!!.size, content.hourCard.binding.hourChart.chartAdapter.data.size)
            assertEquals(model.days!!.size, content.dayCard.binding.chartView.chartAdapter.data.size)
            assertEquals(model.living, (content.cardLife.binding.recyclerViewLife.adapter as LifeIndexAdapter).items)
            // the page is offset below the header and its temperature lies on the screen
            val y = IntArray(2).also { content.tvTemperature.getLocationOnScreen(it) }[1]
            // The top must be below 0 and the bottom within the decor view's height.
            assertTrue("temperature at y=$y", y > 0 && y + content.tvTemperature.height <= activity.window.decorView.height)
        }
    }

    @Test
    fun tappingTheTomorrowTabMovesTheHourChartToTomorrow() {
        // the chart holds the next 24 hours, so some are tomorrow's unless it is midnight there: Paris, else New York
        val code = if (OffsetDateTime.now(ZoneOffset.ofHours(1)).hour == 0) "104010100" else "103020100"
        val activity = openWithCity(code)
        val page = waitFor("the page of $code with its weather") {
            pages(activity).firstOrNull { it.areaCode == code && it.viewModel?.cityModel != null }
        }
        val card = page.mBinding.layoutContent.binding.hourCard
        val tabs = card.binding.recyclerView
        // One idle binds the tab list's view holders before position 1 is clicked.
        shadowOf(Looper.getMainLooper()).idle()
        tabs.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, (tabs.adapter as HourTabTitleAdapter).selectedPosition)
        val chart = card.binding.hourChart
        // days[1].date serves as tomorrow's prefix, and the first hour whose timeZ starts with it
        // is where the chart should be scrolled.
        val tomorrow = page.viewModel!!.cityModel!!.cityInfoModel.days!![1].date
        val first = chart.chartAdapter.data.indexOfFirst { it.timeZ.startsWith(tomorrow) }
        val shown = chart.layoutManager as LinearLayoutManager
        assertTrue("hour $first shown", first in shown.findFirstVisibleItemPosition()..shown.findLastVisibleItemPosition())
        // A first visible position above 0 proves the chart actually scrolled, rather than
        // tomorrow's first hour simply being visible from the start.
        assertTrue(shown.findFirstVisibleItemPosition() > 0)
    }

    @Test
    fun theHourChartLabelsTheHoursOfTheLatestData() {
        val chart = HourChartView(RuntimeEnvironment.getApplication())
        // Earlier hours are set first, so the test shows that a second setHours replaces the
        // labels instead of keeping the old data.
        chart.setHours(listOf(5, 6, 7, 8).map { CityInfoHour(temp = it) })
        // a refresh brings new hours, some below zero
        val temps = listOf(-3, -1, 2, 4)
        chart.setHours(temps.map { CityInfoHour(temp = it) })
        // The chart is not attached to a window, so it is measured and laid out by hand at a fixed
        // size before drawing.
        chart.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        chart.layout(0, 0, 1080, 400)
        // the curve writes each point's temperature over the hours
        val labels = ArrayList<String>()
        // This Canvas only records each drawText string, in drawing order.
        chart.draw(object : Canvas() {
            override fun drawText(text: String, x: Float, y: Float, paint: Paint) {
                labels += text
            }
        })
        // The labels must equal the new temperatures in order, each formatted, so no label from 5
        // to 8 may remain. For example, -3 must appear as formatTemp(-3).
        assertEquals(temps.map { TemperatureUnits.formatTemp(it) }, labels)
    }

    @Test
    fun pullingThePageDownFetchesItAgain() {
        val code = "103010100"
        // Gives the active network internet and validated capabilities, so the app sees a working
        // connection.
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, caps)
        val activity = openWithCity(code)
        val page = waitFor("the page of $code with its weather") {
            pages(activity).firstOrNull { it.areaCode == code && it.viewModel?.cityModel != null }
        }
        // Snapshot of the requests the server has answered; the refresh must raise it.
        val before = server.answered()
        val refresh = page.mBinding.layoutRefresh
        val time = SystemClock.uptimeMillis()
        // A down at y=10, then moves to 2000 and 2010, then an up. This pulls the layout far down
        // in one gesture, and every event carries the same time.
        for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 2000f,
            MotionEvent.ACTION_MOVE to 2010f, MotionEvent.ACTION_UP to 2010f)) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(time, time, action, 100f, y, 0))
        }
        // isRefreshing must already be true right after the gesture, before any fetch returns.
        assertTrue(refresh.isRefreshing)
        // waitFor needs a non-null result to stop, hence true or null.
        waitFor("a new fetch") { if (server.answered() > before) true else null }
    }

    @Test
    fun withoutNetworkThePageShowsTheNoNetworkState() {
        // a city no other test of this JVM has cached (AppSettings keeps models for the process)
        val code = "101010100"
        // the server is down too, so nothing comes back
        server.stop()
        // Recorded so tearDown skips stopping the server again.
        serverUp = false
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // With no active network info and the default network inactive, the app sees itself as
        // offline.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        shadowOf(connectivity).setDefaultNetworkActive(false)

        val activity = openWithCity(code)
        val page = waitFor("the empty state of $code") {
            // The test waits on the empty layout's visibility, because no city model ever arrives
            // here.
            pages(activity).firstOrNull { it.areaCode == code && it.mBinding.layoutEmpty.visibility == View.VISIBLE }
        }
        with(page.mBinding) {
            assertEquals(View.GONE, layoutContent.visibility)
            val empty = layoutEmpty.binding
            assertEquals(activity.getString(R.string.no_network), empty.tvEmptyInfo.text.toString())
            // the Wi-Fi settings action is offered
            assertEquals(View.VISIBLE, empty.tvEmptyAction.visibility)
            empty.tvEmptyAction.performClick()
            val app = shadowOf(RuntimeEnvironment.getApplication())
            // Drains every started intent into a list of actions, since more than one may have
            // been started; the Wi-Fi settings action must be among them.
            val started = generateSequence { app.nextStartedActivity }.map { it.action }.toList()
            assertTrue(started.toString(), "android.settings.WIFI_SETTINGS" in started)
        }
    }
}
