/*
 * Runs the app's startup initialisers through the androidx.startup provider against a local
 * weather server. It then drives the daily alarm through the real screens and reads the outcome
 * from Robolectric's shadow AlarmManager and NotificationManager. Daily alarms are told apart by
 * the request code of their PendingIntent. tearDown turns the daily setting off and restores
 * exact-alarm access, so one test's alarm state does not reach the next.
 */
package com.transsion.weather.app.receiver

import android.Manifest
import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.provider.Settings
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.startup.InitializationProvider
import app.weather.NotificationSettings
import com.transsion.weather.app.AppSettings
import com.transsion.weather.app.ui.setting.SettingNotificationActivity
import com.velsatec.weathers.R
import com.transsion.weather.common.SPInitializer
import com.velsatec.weathers.ui.main.MainActivity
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowLooper
import weather.server.WeatherServer

/**
 * The home screen's start sets the daily alarm, which is on by default; the notification settings' daily switch sets it for AlarmReceiver and turning it
 * off cancels it; turned on before the notification permission, it is saved on once the user grants it; without exact-alarm access it
 * sets nothing and asks for the access; the fired alarm posts the first city's weather,
 * whose tap opens the home screen with the notification's extras.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationAlarmTest {
    private lateinit var server: WeatherServer
    private val app: Context get() = RuntimeEnvironment.getApplication()
    private val alarms get() = shadowOf(app.getSystemService(AlarmManager::class.java))

    @Before
    fun setUp() {
        server = WeatherServer.startLocal()
        SPInitializer().create(app)
        // Setting up InitializationProvider runs the startup initialisers registered under this
        // authority, as a real launch would.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.velsatec.weathers.androidx-startup")
        // the user granted exact alarms (Android 12+)
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
    }

    @After
    fun tearDown() {
        NotificationSettings.setDailyNotification(false)
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        server.stop()
    }

    /** The notification settings screen, with notifications permitted. */
    private fun openNotificationSettings(): SettingNotificationActivity {
        // POST_NOTIFICATIONS is granted before the screen starts, so the switch is not held back
        // by the notification permission.
        shadowOf(app as Application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        return Robolectric.buildActivity(SettingNotificationActivity::class.java).setup().get()
    }

    private val dailyAlarms
        get() = alarms.scheduledAlarms.filter { shadowOf(it.operation).requestCode == NotificationSettings.ALARM_DAILY }

    @Test
    fun theDailySwitchSchedulesTheDailyAlarmAndOffCancelsIt() {
        NotificationSettings.setDailyNotification(false)
        val row = openNotificationSettings().findViewById<View>(R.id.layout_daily_notification)
        // The setting starts off, so this click turns it on, and exactly one repeating alarm with
        // a one-day interval must appear.
        row.performClick()
        val alarm = dailyAlarms.single()
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.intervalMs)
        val intent = shadowOf(alarm.operation).savedIntent
        assertEquals("com.velsatec.weathers.alarm", intent.action)
        assertEquals(AlarmReceiver::class.java.name, intent.component!!.className)
        assertTrue(SPInitializer.sp.getBoolean("daily_notification", false))

        // A second click turns it back off and must cancel the alarm, not merely leave it in
        // place.
        row.performClick()
        assertTrue(dailyAlarms.isEmpty())
    }

    @Test
    fun theDailySwitchTurnedOnBeforeTheNotificationPermissionIsSavedOnOnceGranted() {
        NotificationSettings.setDailyNotification(false)
        // the user refused once, so the switch asks for the permission again
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, true)
        val activity = Robolectric.buildActivity(SettingNotificationActivity::class.java).setup().get()
        val switch = activity.findViewById<SwitchCompat>(R.id.switch_daily)
        switch.performClick()
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions.single())

        shadowOf(app as Application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The grant is made in the shadow first and then delivered to the activity's result
        // callback with the request code it used.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertTrue(NotificationSettings.dailyNotificationEnabled)
        assertTrue(switch.isChecked)
        assertEquals(1, dailyAlarms.size)
    }

    @Test
    fun theAppsStartSetsTheDailyAlarmThatIsOnByDefault() {
        // Nothing in this test sets the daily flag, so the single alarm shows that the setting is
        // on by default.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        assertEquals(1, dailyAlarms.size)
    }

    @Test
    fun withoutExactAlarmAccessTheSwitchSetsNoAlarm() {
        ShadowAlarmManager.setCanScheduleExactAlarms(false)
        val activity = openNotificationSettings()
        activity.findViewById<SwitchCompat>(R.id.switch_daily).performClick()
        // With the access withheld, no alarm of any kind is scheduled, and the screen opens the
        // system page for exact-alarm access instead.
        assertTrue(alarms.scheduledAlarms.isEmpty())
        assertEquals(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun theFiredAlarmPostsTheFirstCitysWeather() {
        // The city's weather is fetched first, so the alarm's work has a model to show.
        runBlocking { AppSettings.fetchCityModel("103010100") }
        NotificationSettings.setAddedCityIds(listOf("103010100"))
        NotificationSettings.setDailyNotification(true)
        // Turning the setting on is what schedules the alarm fired here, and single() requires it
        // to be the only one.
        alarms.fireAlarm(alarms.scheduledAlarms.single())

        val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
        val end = System.currentTimeMillis() + 10_000
        // The notification is posted after background work, so the looper is idled every 20 ms for
        // up to 10 s.
        while (manager.allNotifications.isEmpty() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        val notification = manager.allNotifications.single()
        assertEquals("London", shadowOf(notification).contentTitle.toString())
        val open = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, open.component!!.className)
        // The tap's intent carries a from-notification flag, the daily alarm type (-1 if missing)
        // and the city to open.
        assertTrue(open.getBooleanExtra("form_notification", false))
        assertEquals(NotificationSettings.ALARM_DAILY, open.getIntExtra("form_notification_type", -1))
        assertEquals("103010100", open.getStringExtra("open_city_id"))
    }
}
