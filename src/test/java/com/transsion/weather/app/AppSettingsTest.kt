/*
 * Checks the city-model cache against a local weather server whose answered count shows how many
 * requests reached it. A fetch fills both the LiveData and the Room store. A later getCityModel
 * within the age limit hands back the same object with no request. After the model's updateTime is
 * pushed back three hours, the same call fetches a new model.
 */
package com.transsion.weather.app

import android.os.Looper
import com.transsion.weather.common.SPInitializer
import com.transsion.weather.common.base.BaseApp
import com.transsion.weather.data.bean.CityModel
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import weather.server.WeatherServer

/** AppSettings hands out a city's model from its cache while it is under 2 h old, else fetches it again. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class AppSettingsTest {
    private lateinit var server: WeatherServer

    @Before
    fun setUp() {
        Locale.setDefault(Locale.ENGLISH)
        server = WeatherServer.startLocal()
        SPInitializer().create(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun cachedWithinTwoHoursElseRefreshed() {
        val code = "103020100"
        val fetched = runBlocking { AppSettings.fetchCityModel(code) }
        assertNotNull(fetched)
        // Idling the main looper lets any update posted there reach the LiveData before its value
        // is read.
        shadowOf(Looper.getMainLooper()).idle()
        // observers of the city get the fetched model
        assertSame(fetched, AppSettings.getCityModelLiveData(code).value)
        // and after a restart the same model comes from the Room cache
        val cached = runBlocking(Dispatchers.IO) { AppSettings.findCityModel(code) }
        assertEquals(fetched!!.realTimeCity!!.realtime!!.temp, cached!!.realTimeCity!!.realtime!!.temp)

        val asked = server.answered()
        var got: CityModel? = null
        AppSettings.getCityModel(code) { got = it }
        assertSame(fetched, got)
        assertEquals(asked, server.answered())

        // Three hours is past the two-hour limit: 3 * 60 * 60 * 1000 = 10 800 000 ms is taken off
        // updateTime, which makes the cached model stale.
        fetched.updateTime -= 3 * 60 * 60 * 1000L
        got = null
        AppSettings.getCityModel(code) { got = it }
        val end = System.currentTimeMillis() + 10_000
        // The refetch finishes off the calling thread, so the test polls for up to 10 s, idling
        // the looper every 20 ms.
        while (got == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertNotNull(got)
        assertNotSame(fetched, got)
        assertEquals("Paris", got!!.realTimeCity!!.city)
        // A refetch costs five server requests here, all of them made by this one getCityModel
        // call.
        assertEquals(asked + 5, server.answered())
    }
}
