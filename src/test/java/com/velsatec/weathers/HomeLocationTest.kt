/*
 * Drives the main activity through the consent dialog and the location permission request, then
 * checks how the home screen reacts when the GPS provider is on or off. setUp resets the consent
 * flag, the saved coordinates and both city lists, which live in static objects and preferences
 * that outlast a test. It also marks the network as validated and grants both location
 * permissions. start then launches the activity, clicks the consent button and answers whatever
 * permission request the activity made last. With GPS on, a simulated fix must fill the first
 * pager page with weather; with GPS off, the activity must move on to the add-city screen.
 */
package com.velsatec.weathers

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.location.LocationManager
import android.os.SystemClock
import android.widget.TextView
import app.settings.LocationStore
import app.weather.NotificationSettings
import com.transsion.weather.app.AppSettings
import com.transsion.weather.app.ui.city.CityAddActivity
import com.transsion.weather.app.ui.home.HomeActivityGdprAction
import com.transsion.weather.app.ui.home.fragment.HomeFragment
import com.transsion.weather.common.SPInitializer
import com.velsatec.weathers.ui.main.MainActivity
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import weather.server.WeatherServer

/** A new user accepts the consent and allows the location: the home screen locates the device. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedWeatherApp::class)
class HomeLocationTest {
    /**
     * Started anew in setUp and stopped in tearDown, so each test talks to its own local weather
     * server.
     */
    private lateinit var server: WeatherServer
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter rather than a stored value, so every access reaches the location manager shadow of
     * the application that belongs to the running test.
     */
    private val device get() = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)

    @Before
    fun setUp() {
        server = WeatherServer.startLocal()
        // These resets run before any activity is built, so the consent dialog shows again and no
        // coordinates or cities left by an earlier test reach the home screen.
        HomeActivityGdprAction.agreed = false
        // commit writes synchronously, so the values are on disk before the activity reads them.
        SPInitializer.sp.edit().putBoolean("guide_agreement", false).remove("LONGITUDE_LATITUDE").commit()
        LocationStore.cachedLatLng = ""
        NotificationSettings.setAddedCityIds(emptyList())
        AppSettings.cityCodes.value = arrayListOf()
        // the device is online: a validated internet network
        val cm = app.getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        shadowOf(app.getSystemService(WifiManager::class.java)).setScanResults(emptyList())
        // With both permissions granted, a permission check passes; any request the activity still
        // makes is answered in start.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /** Starts the home screen, accepts the consent and allows the location, as the start does. */
    private fun start(): MainActivity {
        // setup drives the activity through create, start and resume, with the same main intent a
        // launcher sends.
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        // Runs the posted tasks so that the consent dialog is attached before its button is looked
        // for.
        ShadowLooper.idleMainLooper()
        // The dialog has its own window, outside the activity's view tree, so every window is
        // searched. firstNotNullOf throws when no window has the button, which fails the test at
        // this point.
        AppStart.windows().firstNotNullOf { it.findViewById(com.transsion.transsion_gdpr.R.id.mbtnOk) as android.view.View? }.performClick()
        ShadowLooper.idleMainLooper()
        // lastRequestedPermission is null when the activity asked for nothing, and then this step
        // is skipped. Otherwise every requested permission is answered as granted, under the
        // request code the activity used.
        shadowOf(activity).lastRequestedPermission?.let { asked ->
            val answers = IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED }
            activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, answers)
        }
        return activity
    }

    @Test
    fun aFixGivesTheLocationCityTheFirstPageFilledWithWeather() {
        // Set before start, because the activity checks the provider while it starts; the second
        // test shows the other branch.
        device.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val activity = start()
        // Both timestamps are set from the current clocks, so the fix does not carry the default
        // zero times.
        device.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 51.5; longitude = -0.12; time = System.currentTimeMillis()
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
        val home = activity.supportFragmentManager.findFragmentByTag("HOME") as HomeFragment
        // Polls until AppStart.filled reports that the decor view shows weather.
        AppStart.waitFor { AppStart.filled(activity.window.decorView) }

        assertEquals(listOf(""), home.mPagerAdapter!!.areaCodes)
        assertTrue(activity.findViewById<TextView>(R.id.tv_temperature).text.isNotEmpty())
        // The fix's coordinates are stored as "latitude,longitude": 51.5 and -0.12 give
        // "51.5,-0.12".
        assertEquals("51.5,-0.12", LocationStore.getSavedLatLng())
    }

    @Test
    fun withLocationOffTheAddCityScreenOpensToAskForIt() {
        device.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        val activity = start()
        // This extra idle lets the posted start of the next activity run before the started intent
        // is read.
        ShadowLooper.idleMainLooper()

        // nextStartedActivity returns null when nothing was started, and the test then fails on
        // the next line.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(CityAddActivity::class.java.name, next.component!!.className)
        // error 2: the add-city screen shows the location-service prompt
        assertEquals(2, next.getIntExtra("intent_error", 0))
    }
}
