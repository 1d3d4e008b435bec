package app.weather

import com.transsion.weather.common.SPInitializer
import sound.SoundConfig
import app.util2.PrefsReader

object NotificationSettings {

    init {
        // Reads the notification permission entry once; the value is not kept
        PrefsReader.getStringPref("notification_permission", null)
    }

    /**
     * Initial values are read from preferences once, when the object is first used.
     */
    var audioEnabled: Boolean = PrefsReader.getBooleanPref("audio_setting", SoundConfig.isAudioEnabled())

    var soundTipsShown: Boolean = PrefsReader.getBooleanPref("had_show_sound_tips", false)

    /**
     * Each setter below writes to preferences only when the value changes. commit() writes
     * synchronously on the calling thread.
     */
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

    var isOs13Dot5: Boolean = PrefsReader.getBooleanPref("is_os_13_5", true)

    /**
     * Stored as one comma-joined string. Blank entries are dropped, so a missing or empty value
     * gives an empty list.
     */
    fun getAddedCityIds(): List<String> {
        val ids = ArrayList<String>()
        val preferences = SPInitializer.sp
        preferences.getString("added_city_ids", null)?.split(",")?.forEach {
            if (it.isNotBlank()) {
                ids.add(it)
            }
        }
        return ids
    }

    /**
     * An id containing a comma would come back split into several ids.
     */
    fun setAddedCityIds(ids: List<String>) {
        SPInitializer.sp.edit().putString("added_city_ids", ids.joinToString(",")).commit()
    }
}
