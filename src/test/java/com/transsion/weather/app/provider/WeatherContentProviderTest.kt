package com.transsion.weather.app.provider

import android.database.ContentObserver
import android.net.Uri
import app.city.CityListSubscriber
import app.weather.NotificationSettings
import com.google.gson.Gson
import com.transsion.weather.app.AppSettings
import com.transsion.weather.common.SPInitializer
import com.transsion.weather.common.base.BaseApp
import com.transsion.weather.data.bean.WeatherShareBean
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import weather.server.WeatherServer

/** Other apps read the first city's weather from the provider and are told when the cities change. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class WeatherContentProviderTest {
    private lateinit var server: WeatherServer
    private val uri = Uri.parse("content://com.velsatec.weathers.GET_WEATHER")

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
    fun queryReturnsTheFirstCitysWeather() {
        val paris = "103020100"
        runBlocking { AppSettings.fetchCityModel(paris) }
        NotificationSettings.setAddedCityIds(listOf(paris))
        Robolectric.setupContentProvider(WeatherContentProvider::class.java, "com.velsatec.weathers.GET_WEATHER")

        val cursor = RuntimeEnvironment.getApplication().contentResolver.query(uri, null, null, null, null)!!
        assertEquals(1, cursor.count)
        cursor.moveToFirst()
        val rows = Gson().fromJson(cursor.getString(0), Array<WeatherShareBean>::class.java)
        // today and the next five days
        assertEquals(6, rows.size)
        assertTrue(rows.all { it.cityName == "Paris" && it.cityId == paris && it.cityType == 1 })
    }

    @Test
    fun changingTheFirstCityNotifiesObservers() {
        var changes = 0
        RuntimeEnvironment.getApplication().contentResolver.registerContentObserver(uri, false,
            object : ContentObserver(null) {
                override fun onChange(selfChange: Boolean) {
                    changes++
                }
            })
        val subscriber = CityListSubscriber(RuntimeEnvironment.getApplication())
        subscriber(listOf("103020100"))
        subscriber(listOf("103020100", "103010100"))
        subscriber(listOf("103010100", "103020100"))
        assertEquals(2, changes)
    }
}
