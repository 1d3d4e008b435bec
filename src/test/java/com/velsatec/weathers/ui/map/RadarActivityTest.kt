/*
 * Opens RadarActivity from a throwaway activity through the launch helper, builds it from the
 * intent that helper started, and waits until its view model publishes radar data for the
 * requested type. The data comes from the local weather server. The first test checks the injected
 * dependencies, the selected type tab and six wind frames. The second advances the main looper's
 * clock 1.5 s per frame and records the seek bar's progress, which checks the playback order and
 * the wrap back to the first frame.
 */
package com.velsatec.weathers.ui.map

import android.os.Looper
import android.widget.SeekBar
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.transsion.weather.app.AppSettings
import com.velsatec.weathers.R
import java.time.Duration
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.velsatec.weathers.StartedWeatherApp
import weather.server.WeatherServer

/** The radar screen opens on the launch type, gets its frames from the weather server and plays them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedWeatherApp::class)
class RadarActivityTest {
    private lateinit var server: WeatherServer

    @Before
    fun setUp() {
        // Fixes the default locale, so locale-dependent formatting does not vary between machines.
        Locale.setDefault(Locale.ENGLISH)
        server = WeatherServer.startLocal()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun open(type: Int): RadarActivity {
        val app = RuntimeEnvironment.getApplication()
        AppSettings.addCity("103020100")
        // A plain activity that only serves as the caller of launch; the intent it would have
        // started is then read from its shadow.
        val from = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        RadarActivity.launch(from, type)
        val intent = shadowOf(from).nextStartedActivity
        // The activity is built from the captured intent, so it receives whatever extras launch
        // put there.
        val activity = Robolectric.buildActivity(RadarActivity::class.java, intent).setup().get()
        val model = ViewModelProvider(activity)[RadarViewModel::class.java]
        val end = System.currentTimeMillis() + 10_000
        // Loops until data of the requested type arrives or 10 s pass. The sleep gives background
        // threads time to deliver. A timeout does not fail here; the assertions that follow do.
        while (model.radarData.value?.type != type && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return activity
    }

    @Test
    fun opensOnTheLaunchTypeWithInjectedParts() {
        val activity = open(RadarActivity.LAUNCH_WIND)
        assertNotNull(activity.athenaUseCase)
        assertNotNull(activity.overlayState.googleMap)
        val model = ViewModelProvider(activity)[RadarViewModel::class.java]
        assertNotNull(model.repository)
        assertTrue(activity.findViewById<TextView>(R.id.tv_wind).isSelected)
        assertTrue(!activity.findViewById<TextView>(R.id.tv_rain).isSelected)
        // value!! throws when no data arrived before the wait ended.
        val frames = model.radarData.value!!.frames
        assertEquals(6, frames.size)
        assertTrue(frames.all { it.label.contains("windSpeedFcst") })
    }

    @Test
    fun playStepsThroughTheFrames() {
        val activity = open(RadarActivity.LAUNCH_RAIN)
        val frames = ViewModelProvider(activity)[RadarViewModel::class.java].radarData.value!!.frames
        val seekBar = activity.findViewById<SeekBar>(R.id.seek_bar)
        // Starts with the initial progress, so the list holds the starting position plus one value
        // per step.
        val shown = mutableListOf(seekBar.progress)
        repeat(frames.size) {
            // idleFor moves the looper's clock forward and runs the tasks that fall due, so 1.5 s
            // steps play one frame each.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
            shown.add(seekBar.progress)
        }
        // one frame each 1.5 s, in order, then from the first again
        assertEquals(frames.map { it.progress } + frames.first().progress, shown)
        assertNotNull(activity.overlayState.currentOverlay)
    }
}
