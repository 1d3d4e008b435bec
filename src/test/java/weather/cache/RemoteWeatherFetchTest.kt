/*
 * Fetches a city's weather from a local server under Robolectric and checks it both as returned
 * and as cached in the Room database. Each test gets its own server, and preferences are
 * initialised with the Robolectric application before the test body runs. The tests follow one
 * city into every cache table, and check that with the traffic setting on, a request over mobile
 * data never reaches the server. They also check that a server error reaches the caller and leaves
 * nothing cached.
 */
package weather.cache

import org.robolectric.RuntimeEnvironment
import api.ApiException
import app.realtime.RemoteWeatherFetch
import com.transsion.weather.common.SPInitializer
import com.transsion.weather.common.base.BaseApp
import com.transsion.weather.data.db.WeatherDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import weather.prefs.TrafficSettings
import weather.server.WeatherServer

/** A city's weather fetched from the stand-in server and cached in Room; a server error. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class RemoteWeatherFetchTest {
    private lateinit var server: WeatherServer

    @Before
    fun setUp() {
        // A fresh server for every test, stopped in tearDown, so no test shares a server or its
        // answer count with another.
        server = WeatherServer.startLocal()
        SPInitializer().create(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun fetchesACityAndCachesIt() = runBlocking {
        // the order AppSettings.fetchCityModel passes: city id, language, region, city id, longitude, latitude
        val model = RemoteWeatherFetch("103010100", "en", "GB", "103010100", "", "").fetch()
        assertNotNull(model)
        assertEquals("London", model!!.realTimeCity!!.city)
        assertEquals(24, model.hourData!!.hour!!.size)

        // The DAO reads go to the IO dispatcher, off the test thread, which Robolectric runs as
        // the main thread, where Room refuses queries unless the database allows them.
        withContext(Dispatchers.IO) {
            val db = WeatherDatabase.provider()
            // Every cache table keys its rows by language then city id: "en" and "103010100" give
            // "en103010100".
            val row = db.realTimeWeatherDao["en103010100"]
            assertNotNull(row)
            assertEquals("London", row!!.city)
            // The cached row must carry the same temperature as the model the fetch returned, not
            // merely exist.
            assertEquals(model.realTimeCity!!.realtime!!.temp, row.temp)
            assertEquals(7, db.weatherDayDao["en103010100"]!!.weatherDayResp!!.daily.size)
            assertEquals(4, db.weatherLivingDao["en103010100"]!!.weatherLivingResp!!.size)
            assertNotNull(db.weatherInfoDao["en103010100"]!!.weatherInfoResp)
            assertNotNull(db.weatherHourDao["en103010100"]!!.weatherHourResp)
        }
    }

    @Test
    fun mobileDataIsNotUsedWhenTheTrafficSettingSaysSo() = runBlocking {
        // Robolectric's active network is a mobile one
        TrafficSettings.trafficEnabled = true
        try {
            RemoteRepository().getVersionInfo()
            fail("request sent")
        } catch (e: ApiException) {
            // The refusal surfaces as the same ApiException type that server errors use, told
            // apart only by its code.
            assertEquals(9999, e.code)
        } finally {
            // Reset in finally, because the setting is global and would otherwise stay on for
            // later tests if an assertion failed first.
            TrafficSettings.trafficEnabled = false
        }
        // No answered requests shows the request was stopped before sending, not rejected by the
        // server.
        assertEquals(0, server.answered())
    }

    @Test
    fun aServerErrorReachesTheCaller() = runBlocking {
        try {
            // Area code 999 gets an error from the local server, which the repository raises as an
            // ApiException with code 1001.
            RemoteRepository().getRealTimeWeather(mapOf("areaCode" to "999"))
            fail("no error")
        } catch (e: ApiException) {
            assertEquals(1001, e.code)
        }
        // RemoteManager turns the error into null, so the fetch gives no model and caches nothing
        assertNull(RemoteWeatherFetch("999", "en", "GB", "999", "", "").fetch())
        assertNull(withContext(Dispatchers.IO) { WeatherDatabase.provider().realTimeWeatherDao["en999"] })
    }
}
