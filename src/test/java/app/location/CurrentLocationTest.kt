/*
 * Robolectric tests send current-location requests through the strategy of the client that
 * ClientHolder builds. They feed fixes through the shadow LocationManager and idle the main looper
 * so that callbacks are delivered. The callback stores each call as a (code, result) pair. In
 * these tests, code 0 comes with a location, and code 5 with null comes on timeout or missing
 * permission. Each test follows the same order: enable GPS in setUp, set permissions, request,
 * simulate a fix, then idle the looper.
 */
package app.location

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import androidx.core.content.ContextCompat
import app.video.ClientHolder
import app.video.CityWeather
import app.video.LocationCallback as StoringCallback
import com.transsion.liblocation.amap.AMapStrategy
import com.transsion.liblocation.google.GoogleStrategy
import com.transsion.weather.common.SPInitializer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import android.os.SystemClock
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

/**
 * The current location through the app's own path: the device's LocationManager (Robolectric's
 * shadow) gives a fix to the service's composite strategy, app.video.LocationCallback stores it.
 */
@RunWith(RobolectricTestRunner::class)
class CurrentLocationTest {
    private lateinit var app: Application
    /**
     * JUnit builds a fresh instance for each test, so this list starts empty every time.
     */
    private val results = ArrayList<Pair<Int, LocationResult?>>()
    /**
     * The third and fourth arguments are ignored, so only the code and the result are recorded.
     */
    private val cb: (Int, LocationResult?, String?, CityWeather?) -> Unit =
        { code, result, _, _ -> results.add(code to result) }

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        // GPS is enabled for every test, so outcomes depend only on permissions, fixes and elapsed
        // time.
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
            .setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    }

    /**
     * With the default main executor, delivery waits until the main looper is idled; a direct
     * executor such as { it.run() } runs the callback inline.
     */
    private fun request(executor: Executor = ContextCompat.getMainExecutor(app)) {
        ClientHolder().getClient().strategy.getCurrentLocation(null, executor, StoringCallback(cb, null))
    }

    private fun fix(lng: Double, lat: Double) = Location(LocationManager.GPS_PROVIDER).apply {
        longitude = lng; latitude = lat; time = System.currentTimeMillis()
        // The fix's age is measured on the same SystemClock that idling with a duration moves
        // forward.
        elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
    }

    @Test
    fun fixBecomesTheCurrentLocation() {
        // Before any fix is sent, this checks which SDK class the manager picked and that its
        // strategies include AMapStrategy.
        assertEquals(GoogleStrategy::class.java, LibLocationHolder.manager.sdkClass)
        assertTrue(LibLocationHolder.manager.strategyClasses.contains(AMapStrategy::class.java))
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        request()
        // The fix is simulated after the request, so it arrives as a fresh update.
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(fix(116.39, 39.9))
        ShadowLooper.idleMainLooper()
        assertEquals(1, results.size)
        assertEquals(0, results[0].first)
        assertEquals(116.39, results[0].second!!.longitude, 0.0)
        // fix(116.39, 39.9) is stored latitude first, giving "39.9,116.39".
        assertEquals("39.9,116.39", SPInitializer.sp.getString("LONGITUDE_LATITUDE", null))
    }

    @Test
    fun aLaterFixLeavesAnEarlierResultAsItWas() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val client = ClientHolder().getClient()
        val shadow = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        for ((lng, lat) in listOf(116.39 to 39.9, 2.35 to 48.86)) {
            client.strategy.getCurrentLocation(null, ContextCompat.getMainExecutor(app), StoringCallback(cb, null))
            shadow.simulateLocation(fix(lng, lat))
            // The next request finds this fix too old to answer with.
            ShadowLooper.idleMainLooper(1, TimeUnit.MINUTES)
        }
        // Each result keeps its own longitude, so the second fix did not change the first result.
        assertEquals(listOf(116.39, 2.35), results.map { it.second!!.longitude })
    }

    @Test
    fun aFixDeliveredAtOnceIsNotOverwrittenByTheTimeout() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // The fix exists before the request, and the inline executor delivers it during the
        // request call.
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(fix(2.35, 48.86))
        request { it.run() }
        // The 61 seconds pass the one-minute timeout, yet the only code recorded is still 0.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS)
        assertEquals(listOf(0), results.map { it.first })
    }

    @Test
    fun noFixWithinAMinuteIsAFailure() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        request()
        // At 59 seconds nothing has been reported; the next 2 seconds reach 61 and cross the
        // minute.
        ShadowLooper.idleMainLooper(59, TimeUnit.SECONDS)
        assertEquals(0, results.size)
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        assertEquals(listOf(5 to null), results)
    }

    @Test
    fun withoutPermissionNoLocationIsReported() {
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        request()
        ShadowLooper.idleMainLooper()
        // The failure arrives without any advance in time.
        assertEquals(listOf(5 to null), results)
    }
}
