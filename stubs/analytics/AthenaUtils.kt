package analytics

import android.util.Log

/**
 * Plain stand-in for the vendor Athena analytics SDK's event call, which cannot be had: the event
 * is written to the debug log only.
 */
object AthenaUtils {
    fun logAthenaEvent(tid: Int, event: String, vararg data: Pair<String, String>) {
        Log.d("AiG/AthenaUtils", "<logAthenaEvent> tid: $tid\uff0c event: $event, data:  ${data.toMap()}")
    }
}
