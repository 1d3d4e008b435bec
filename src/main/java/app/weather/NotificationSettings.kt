/*
 * Holds notification and sound preferences in memory, loads them through PrefsReader on first use,
 * and writes a value back synchronously to SPInitializer.sp only when it changes. The two switch
 * methods store the flag and then schedule or cancel the matching daily alarm through
 * AlarmScheduler. ALARM_DAILY and ALARM_ABNORMAL serve as the alarm request codes. The list of
 * added city ids is stored as one comma-joined string.
 */
package app.weather

import com.transsion.weather.common.SPInitializer
import com.transsion.weather.common.base.BaseApp
import app.system.SoundManager
import app.util2.PrefsReader

object NotificationSettings {

    init {
        // Reads the notification permission entry once; the value is not kept
        PrefsReader.getStringPref("notification_permission", null)
    }

    /**
     * When nothing is stored, the default comes from SoundManager.canPlaySound(). The setter skips
     * unchanged values, and commit() blocks until the write is done.
     */
    var audioEnabled: Boolean = PrefsReader.getBooleanPref("audio_setting", SoundManager.canPlaySound())
        set(value) {
            if (field != value) {
                field = value
                SPInitializer.sp.edit().putBoolean("audio_setting", value).commit()
            }
        }

    /**
     * This flag has no persisting setter, so assigning it changes only the in-memory value.
     */
    var soundTipsShown: Boolean = PrefsReader.getBooleanPref("had_show_sound_tips", false)

    var dailyNotificationEnabled: Boolean = PrefsReader.getBooleanPref("daily_notification", true)
        set(value) {
            if (field != value) {
                field = value
                SPInitializer.sp.edit().putBoolean("daily_notification", value).commit()
            }
        }

    var dailyNotificationLast: String = PrefsReader.getStringPref("daily_notification_last", "") ?: ""
        set(value) {
            if (field != value) {
                field = value
                SPInitializer.sp.edit().putString("daily_notification_last", value).commit()
            }
        }

    var abnormalNotificationEnabled: Boolean = PrefsReader.getBooleanPref("abnormal_notification", true)
        set(value) {
            if (field != value) {
                field = value
                SPInitializer.sp.edit().putBoolean("abnormal_notification", value).commit()
            }
        }

    /**
     * The switches of the notification settings: the flag is saved and the daily alarm for that
     * notification is set in the alarm manager, or cancelled when the switch is turned off.
     */
    fun setDailyNotification(enabled: Boolean) {
        // The flag is stored before the alarm call, so it is saved even if scheduling returns
        // early.
        dailyNotificationEnabled = enabled
        scheduleNotification(ALARM_DAILY, enabled)
    }

    fun setAbnormalNotification(enabled: Boolean) {
        abnormalNotificationEnabled = enabled
        scheduleNotification(ALARM_ABNORMAL, enabled)
    }

    const val ALARM_DAILY = 0
    const val ALARM_ABNORMAL = 1

    private fun scheduleNotification(alarmId: Int, enabled: Boolean) {
        val context = BaseApp.app
        if (!enabled) {
            AlarmScheduler.cancelAlarm(context, alarmId)
            return
        }
        // Both alarms repeat daily from the next 8:00.
        val time = java.util.Calendar.getInstance().apply {
            set(java.util.Calendar.MINUTE, 0)
            set(java.util.Calendar.SECOND, 0)
            set(java.util.Calendar.MILLISECOND, 0)
            set(java.util.Calendar.HOUR_OF_DAY, 8)
            // At 07:30 the target is 08:00 today. At 08:00 exactly or at 09:00 it becomes 08:00
            // tomorrow, because the comparison uses <=.
            if (timeInMillis <= System.currentTimeMillis()) {
                add(java.util.Calendar.DAY_OF_MONTH, 1)
            }
        }.timeInMillis
        AlarmScheduler.scheduleAlarm(context, time, alarmId)
    }

    var isOs13Dot5: Boolean = PrefsReader.getBooleanPref("is_os_13_5", true)

    fun getAddedCityIds(): List<String> {
        val ids = ArrayList<String>()
        val preferences = SPInitializer.sp
        // A missing key gives an empty list, and blank pieces such as the middle of "a,,b" are
        // dropped.
        preferences.getString("added_city_ids", null)?.split(",")?.forEach {
            if (it.isNotBlank()) {
                ids.add(it)
            }
        }
        return ids
    }

    fun setAddedCityIds(ids: List<String>) {
        // Ids must not contain commas, because getAddedCityIds splits the stored string on them.
        SPInitializer.sp.edit().putString("added_city_ids", ids.joinToString(",")).commit()
    }
}
