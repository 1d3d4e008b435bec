/*
 * Sets up WeatherDevProvider under its authority and queries it three times: a foreign caller on
 * the dev path, this app on another path, and this app on the dev path. Only the last query starts
 * DevActivity.
 */
package com.transsion.weather.app.provider

import android.net.Uri
import com.transsion.weather.app.dev.DevActivity
import com.transsion.weather.common.SPInitializer
import com.transsion.weather.common.base.BaseApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The dev screen opens only through the dev provider's path, for a caller in the allowed packages. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class DevProviderTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun theDevPathOpensTheDevScreenOnlyForAnAllowedCaller() {
        SPInitializer().create(app)
        val provider = Robolectric.setupContentProvider(WeatherDevProvider::class.java, "com.transsion.weather.DevProvider")
        val dev = Uri.parse("content://com.transsion.weather.DevProvider/dev")

        // setCallingPackage fixes the package the provider sees as its caller for the queries that
        // follow.
        shadowOf(provider).setCallingPackage("com.example.other")
        assertNull(provider.query(dev, null, null, null, null))
        assertNull(shadowOf(app).nextStartedActivity)

        shadowOf(provider).setCallingPackage(app.packageName)
        // The right caller on a path other than /dev starts nothing, so both the package and the
        // path must match.
        provider.query(Uri.parse("content://com.transsion.weather.DevProvider/other"), null, null, null, null)
        assertNull(shadowOf(app).nextStartedActivity)

        provider.query(dev, null, null, null, null)
        // nextStartedActivity removes the intent it returns, so each earlier null check saw only
        // what its own query had started.
        assertEquals(DevActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
