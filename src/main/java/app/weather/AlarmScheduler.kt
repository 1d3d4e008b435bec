/*
 * Schedules and cancels daily broadcasts to AlarmReceiver through AlarmManager, with one
 * PendingIntent for each request code. Both methods build the intent with the same component and
 * action, and extras take no part in PendingIntent matching. So cancelAlarm(id) finds the
 * PendingIntent that scheduleAlarm created with that same id.
 */
package app.weather

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import com.transsion.weather.app.receiver.AlarmReceiver

object AlarmScheduler {
    
    /**
     * Sets daily alarm
     */
    fun scheduleAlarm(context: Context, alarmTime: Long, requestCode: Int) {
        val intent = Intent(context, AlarmReceiver::class.java).apply {
            action = "com.velsatec.weathers.alarm"
            putExtra("alarm_id", requestCode)
            putExtra("setting_time", alarmTime)
        }
        Log.i("WeatherPro", "intent=$intent")
        // Android 12 and up require a mutability flag on every PendingIntent.
        val pendingIntent = PendingIntent.getBroadcast(
            context, requestCode, intent,
            PendingIntent.FLAG_IMMUTABLE
        )

        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

        // On Android 12 and up without exact-alarm permission the method returns before anything
        // is registered, so not even the repeating alarm is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
            !alarmManager.canScheduleExactAlarms()
        ) {

            return
        }
        alarmManager.setExact(
            AlarmManager.RTC_WAKEUP,
            alarmTime,
            pendingIntent
        )
        // Registering the same PendingIntent again replaces its earlier alarm, so the alarm that
        // remains repeats every day starting at alarmTime.
        alarmManager.setRepeating(
            AlarmManager.RTC_WAKEUP,
            alarmTime,
            AlarmManager.INTERVAL_DAY,   // 每24小时
            pendingIntent
        )
    }


    /**
     * Cancels alarm
     */
    fun cancelAlarm(context: Context, alarmId: Int) {
        // No extras are added because matching uses only the component, action and request code
        // alarmId.
        val intent = Intent(context, AlarmReceiver::class.java).apply {
            action = "com.velsatec.weathers.alarm"
        }
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            alarmId,
            intent,
            PendingIntent.FLAG_IMMUTABLE
        )

        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.cancel(pendingIntent)
    }
}
