/*
 * Makes the active network a connected mobile network, opens SettingActivity and toggles its
 * data-traffic row. With the switch on, a RemoteRepository request succeeds. After the click turns
 * it off, the next request must throw, and the server's answered count must not change, showing
 * the client refused before sending.
 */
package com.transsion.weather.app.ui.setting

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import weather.cache.RemoteRepository
import weather.server.WeatherServer

/** Settings' data-traffic switch: turned off, the app's client refuses requests on mobile data. */
@RunWith(RobolectricTestRunner::class)
class SettingDataTrafficTest {
    private lateinit var server: WeatherServer
    private val app: Context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = WeatherServer.startLocal()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun switchedOffTheClientRefusesMobileData() {
        val cm = app.getSystemService(ConnectivityManager::class.java)
        // TYPE_MOBILE in the CONNECTED state makes the active network mobile data, the case the
        // switch governs.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED))
        val binding = Robolectric.buildActivity(SettingActivity::class.java).setup().get().mBinding
        assertTrue(binding.switchCompat.isChecked)
        // The first call runs with the switch on and must succeed; any exception here fails the
        // test.
        runBlocking { RemoteRepository().getVersionInfo() }

        binding.layoutDataTraffic.performClick()
        assertFalse(binding.switchCompat.isChecked)
        val answered = server.answered()
        assertThrows(Exception::class.java) { runBlocking { RemoteRepository().getVersionInfo() } }
        // An unchanged count shows the refused request never reached the server.
        assertEquals(answered, server.answered())
    }
}
