/*
 * Covers ReportViewModel and ReportActivity against the local WeatherServer. setUp starts the
 * server, creates SPInitializer by hand and sets up the androidx startup InitializationProvider
 * under the app's authority. openWithReason builds the activity, taps the tile at adapter position
 * 5 to open the reason field and types a reason; both screen tests need this. One screen test
 * submits and reads the JSON body the server received. The other presses back and confirms through
 * the dialog.
 */
package com.transsion.weather.app.ui.setting.report

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import androidx.lifecycle.SavedStateHandle
import androidx.startup.InitializationProvider
import com.google.gson.JsonParser
import com.transsion.weather.common.SPInitializer
import com.velsatec.weathers.R
import dialog.OsAlertDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowLooper
import weather.server.WeatherServer

/**
 * The report form: submit stays off until a temperature is chosen; a submit from the screen reaches
 * the weather server's feedback call; leaving with a typed reason asks first.
 */
@RunWith(RobolectricTestRunner::class)
class ReportSubmitTest {
    private lateinit var server: WeatherServer
    private val app: Context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = WeatherServer.startLocal()
        SPInitializer().create(app)
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.velsatec.weathers.androidx-startup")
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun submitIsEnabledOnlyOnceATemperatureIsChosen() {
        val model = ReportViewModel(SavedStateHandle())
        // An empty observer keeps the live data active, so its value follows its sources as they
        // change.
        model.submitEnabledLiveData.observeForever { }
        model.selectedType.value = 6
        model.reasonInput.value = "wind"
        // A type and a reason alone are not enough; both false and null count as disabled.
        assertFalse(model.submitEnabledLiveData.value == true)
        model.tempDepaLiveData.value = 1
        assertTrue(model.submitEnabledLiveData.value == true)
    }

    private fun openWithReason(reason: String): ReportActivity {
        val activity = Robolectric.buildActivity(ReportActivity::class.java).setup().get()
        val binding = activity.mBinding
        // the "other" tile opens the reason field
        binding.recyclerView.findViewHolderForAdapterPosition(5)!!.itemView.findViewById<View>(R.id.layout_content).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(View.VISIBLE, binding.layoutInput.visibility)
        binding.etReason.setText(reason)
        return activity
    }

    @Test
    fun aSubmitFromTheScreenReachesTheServer() {
        val cm = app.getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        val activity = openWithReason("more wind than forecast")
        val binding = activity.mBinding
        assertFalse(binding.tvSubmit.isSelected)
        // The indicator_three tap is the temperature choice that enables submit, and it is the tap
        // that must come out as tempDepa 1 in the sent body.
        activity.findViewById<View>(R.id.indicator_three).performClick()
        assertTrue(binding.tvSubmit.isSelected)

        binding.tvSubmit.performClick()
        val end = System.currentTimeMillis() + 10_000
        // Polls for up to 10 seconds for the activity to finish, idling the main looper and
        // sleeping 20 ms each round.
        while (!activity.isFinishing && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        assertTrue(activity.isFinishing)
        // single() fails unless exactly one feedback body arrived.
        val sent = JsonParser.parseString(server.feedbackReceived().single()).asJsonObject
        assertEquals(1, sent["tempDepa"].asInt)
        // wcode and wdesc carry the chosen tile's type and the typed reason.
        assertEquals(6, sent["wcode"].asInt)
        assertEquals("more wind than forecast", sent["wdesc"].asString)
    }

    @Test
    fun leavingWithAReasonAsksFirst() {
        val activity = openWithReason("fog")
        // With text in the reason field, back shows a confirm dialog instead of finishing.
        activity.onBackPressed()
        val tip = ShadowDialog.getLatestDialog() as OsAlertDialog
        assertTrue(tip.isShowing)
        assertFalse(activity.isFinishing)
        // Confirming with the positive button lets the activity finish.
        tip.positiveButton.performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(activity.isFinishing)
    }
}
