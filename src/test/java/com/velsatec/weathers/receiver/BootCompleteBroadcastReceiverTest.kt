/*
 * Turns the daily switch on and the abnormal switch off, then cancels every alarm in the shadow
 * alarm manager as a reboot would. It sends the boot broadcast and runs the main looper so the
 * receiver handles it. Exactly one alarm must come back: a daily repeating alarm whose
 * PendingIntent targets AlarmReceiver with the daily alarm id. setUp allows exact alarms so that
 * scheduling is not refused where the platform checks for that permission.
 */
package com.velsatec.weathers.receiver

import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import app.weather.NotificationSettings
import com.transsion.weather.app.receiver.AlarmReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowLooper

/**
 * After a reboot the system has dropped the app's alarms; the boot broadcast reaches the manifest's
 * receiver, which sets the notification alarms again as their switches stand.
 */
@RunWith(RobolectricTestRunner::class)
class BootCompleteBroadcastReceiverTest {
    /**
     * Getters, so every use reads the application and alarm manager of the running test.
     */
    private val app: Context get() = RuntimeEnvironment.getApplication()
    private val alarmManager get() = app.getSystemService(AlarmManager::class.java)
    private val alarms get() = shadowOf(alarmManager)

    @Before
    fun setUp() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
    }

    @Test
    fun bootSetsTheSwitchedOnNotificationAlarmAgain() {
        NotificationSettings.setDailyNotification(true)
        NotificationSettings.setAbnormalNotification(false)
        // the reboot clears every alarm
        alarms.scheduledAlarms.toList().forEach { alarmManager.cancel(it.operation) }
        assertTrue(alarms.scheduledAlarms.isEmpty())

        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        ShadowLooper.idleMainLooper()

        // single throws on zero alarms or on more than one, so the switched-off notification must
        // not have set an alarm.
        val alarm = alarms.scheduledAlarms.single()
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.intervalMs)
        val intent = shadowOf(alarm.operation).savedIntent
        assertEquals(AlarmReceiver::class.java.name, intent.component!!.className)
        // The default of -1 makes a missing extra fail this check.
        assertEquals(NotificationSettings.ALARM_DAILY, intent.getIntExtra("alarm_id", -1))
    }
}
