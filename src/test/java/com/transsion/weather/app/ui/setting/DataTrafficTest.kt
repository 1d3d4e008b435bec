package com.transsion.weather.app.ui.setting

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import api.ApiException
import com.transsion.weather.common.SPInitializer
import com.transsion.weather.common.base.BaseApp
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkInfo
import weather.cache.RemoteRepository
import weather.prefs.TrafficSettings
import weather.server.WeatherServer

/** The data-traffic setting reaches the OkHttp interceptor: while on, requests on mobile data are refused. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class DataTrafficTest {
    private lateinit var server: WeatherServer

    @Before
    fun setUp() {
        server = WeatherServer.startLocal()
        val app = RuntimeEnvironment.getApplication()
        SPInitializer().create(app)
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true,
                NetworkInfo.State.CONNECTED
            )
        )
    }

    @After
    fun tearDown() {
        TrafficSettings.trafficEnabled = false
        server.stop()
    }

    @Test
    fun mobileDataIsRefusedWhileTheSettingIsOn() = runBlocking {
        TrafficSettings.trafficEnabled = true
        try {
            RemoteRepository().getVersionInfo()
            fail("the request went out on mobile data")
        } catch (e: ApiException) {
            // refused by the interceptor before reaching the server
        }
        assertEquals(true, SPInitializer.sp.getBoolean("data_traffic", false))

        TrafficSettings.trafficEnabled = false
        assertEquals(1L, RemoteRepository().getVersionInfo().versionCode)
    }
}
