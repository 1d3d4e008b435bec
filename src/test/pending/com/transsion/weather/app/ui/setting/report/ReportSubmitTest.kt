package com.transsion.weather.app.ui.setting.report

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.startup.InitializationProvider
import com.google.gson.JsonParser
import com.transsion.weather.common.SPInitializer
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
import org.robolectric.shadows.ShadowLooper
import weather.server.WeatherServer

/** The report form: submit stays off until a temperature is chosen; a submit reaches the weather server's feedback call. */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(application = com.transsion.weather.common.base.BaseApp::class)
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
        model.submitEnabledLiveData.observeForever { }
        model.selectedType.value = 6
        model.reasonInput.value = "wind"
        assertFalse(model.submitEnabledLiveData.value == true)
        model.tempDepaLiveData.value = 1
        assertTrue(model.submitEnabledLiveData.value == true)
    }

    @Test
    fun aSubmitReachesTheServer() {
        val model = ReportViewModel(SavedStateHandle())
        model.tempDepaLiveData.value = 1
        model.selectedType.value = 6
        model.reasonInput.value = "more wind than forecast"
        var result: Boolean? = null
        model.submitFeedback { result = it }
        val end = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        assertEquals(true, result)
        val sent = JsonParser.parseString(server.feedbackReceived().single()).asJsonObject
        assertEquals(1, sent["tempDepa"].asInt)
        assertEquals(6, sent["wcode"].asInt)
        assertEquals("more wind than forecast", sent["wdesc"].asString)
    }
}
