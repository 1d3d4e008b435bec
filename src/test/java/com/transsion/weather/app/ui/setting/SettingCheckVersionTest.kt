/*
 * Asks the local WeatherServer for its version through RemoteRepository and hands the version code
 * to CheckVersionAction's live data, which the open SettingActivity observes. Before any
 * publishVersion call, the update tag stays hidden. After publishVersion(2), both the dot and the
 * tag show, and the code is stored in shared preferences. tearDown publishes version 1 again so
 * later tests start from it.
 */
package com.transsion.weather.app.ui.setting

import android.content.Intent
import android.os.Looper
import android.view.View
import com.transsion.weather.app.ui.home.CheckVersionAction
import com.transsion.weather.common.SPInitializer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import weather.cache.RemoteRepository
import weather.server.WeatherServer

/**
 * The settings version row: the version the weather server reports, handed to the shared version
 * holder as the home screen's check does, shows the update dot and tag only when it is newer than
 * the installed one; the row then opens the store page.
 */
@RunWith(RobolectricTestRunner::class)
class SettingCheckVersionTest {
    private lateinit var server: WeatherServer

    @Before
    fun setUp() {
        server = WeatherServer.startLocal()
    }

    @After
    fun tearDown() {
        WeatherServer.publishVersion(1)
        server.stop()
    }

    private fun checkVersion() {
        // runBlocking waits for the suspend call, so the version is ready before it is posted.
        val info = runBlocking { RemoteRepository().getVersionInfo() }
        CheckVersionAction.getVersionLiveData().setValue(info.versionCode)
        // Idling lets the live data's observers update the row before the asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aNewerServerVersionShowsTheUpdateOnTheVersionRow() {
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        val binding = activity.mBinding

        checkVersion()
        assertEquals(View.GONE, binding.updateTag.visibility)

        WeatherServer.publishVersion(2)
        checkVersion()
        assertEquals(View.VISIBLE, binding.updateDot.visibility)
        assertEquals(View.VISIBLE, binding.updateTag.visibility)
        // The newer code is also saved under KEY_VERSION_CODE, read here with 0 as the default.
        assertEquals(2L, SPInitializer.sp.getLong(CheckVersionAction.KEY_VERSION_CODE, 0))

        binding.checkVersionItem.performClick()
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        // The store intent must carry id= followed by this package's name.
        assertTrue(store.dataString!!.endsWith("id=" + activity.packageName))
    }
}
