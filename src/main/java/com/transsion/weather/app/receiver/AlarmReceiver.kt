/*
 * Turns a scheduled alarm into a weather notification. onReceive drops foreign actions and alarm
 * types whose switch is off, then reads the first city and builds the text on a background thread
 * kept alive by goAsync. notify creates the channel, wraps a MainActivity intent carrying the city
 * id and posts under an id derived from the alarm type.
 */
package com.transsion.weather.app.receiver

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.weather.NotificationSettings
import com.transsion.weather.app.AppSettings
import com.velsatec.weathers.R
import com.velsatec.weathers.ui.main.MainActivity
import weather.temperature.TemperatureUnits

/**
 * Receives the alarm AlarmScheduler sets ("com.velsatec.weathers.alarm", extra alarm_id) and posts
 * the notification its switch names with the first city's weather; the tap opens MainActivity with
 * the extras it reads (form_notification, form_notification_type, open_city_id).
 */
class AlarmReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != ACTION) return
        // A missing extra gives -1, which matches neither type, so the when below yields false and
        // nothing is posted.
        val type = intent.getIntExtra("alarm_id", -1)
        val enabled = when (type) {
            NotificationSettings.ALARM_DAILY -> NotificationSettings.dailyNotificationEnabled
            NotificationSettings.ALARM_ABNORMAL -> NotificationSettings.abnormalNotificationEnabled
            else -> false
        }
        if (!enabled) return
        // Lets the work outlive onReceive; the finish in the finally block runs on every path,
        // including the early return@Thread exits.
        val result = goAsync()
        // The first city is read from the database, which must not run on the main thread.
        Thread {
            try {
                val cityModel = AppSettings.getDefaultCityModel()
                if (cityModel == null) {
                    Log.i(TAG, "no city, nothing to notify")
                    return@Thread
                }
                val info = cityModel.cityInfoModel
                val realTime = info.realTime
                // Abnormal alarms list the warnings, so ["Storm", "Flood"] becomes "Storm, Flood".
                // Daily alarms use the real-time temperature, or the city's stored temp when
                // realTime is null, followed by a space and the weather description or an empty
                // string.
                val text = if (type == NotificationSettings.ALARM_ABNORMAL) {
                    val warning = realTime?.warning
                    // The abnormal notification is posted only while the city has a warning.
                    if (warning.isNullOrEmpty()) return@Thread
                    warning.joinToString(", ")
                } else {
                    TemperatureUnits.formatTemp(realTime?.temp ?: info.temp) + " " + realTime?.wdesc.orEmpty()
                }
                notify(context, type, cityModel.cityId, info.city, text)
            } catch (e: Exception) {
                Log.e(TAG, "notify failed", e)
            } finally {
                result.finish()
            }
        }.start()
    }

    private fun notify(context: Context, type: Int, cityId: String, title: String, text: String) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from Android O; creating one whose id already exists does not add a
        // second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, context.getString(R.string.setting_notification),
                    NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        val open = Intent(context, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            putExtra("form_notification", true)
            putExtra("form_notification_type", type)
            putExtra("open_city_id", cityId)
        }
        // The alarm type is the request code, so daily and abnormal taps keep separate
        // PendingIntents, and FLAG_UPDATE_CURRENT refreshes the extras of the one already held for
        // a type.
        val pendingIntent = PendingIntent.getActivity(context, type, open,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(title)
            .setContentText(text)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .build()
        if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            // Ids are 1000 plus the type, so each type has its own slot and a newer alert replaces
            // the older one of the same type.
            manager.notify(NOTIFICATION_ID + type, notification)
        }
    }

    companion object {
        private const val TAG = "AlarmReceiver"
        const val ACTION = "com.velsatec.weathers.alarm"
        private const val CHANNEL_ID = "weather_notification"
        private const val NOTIFICATION_ID = 1000
    }
}
