package analytics

import android.util.Log
import com.transsion.athena.data.TrackData
import java.util.concurrent.Executor

/**
 * Plain stand-in for the vendor Athena analytics SDK's event call, which cannot be had: the event
 * is written to the debug log only.
 */
object AthenaUtils {
    /** The SDK's upload executor; none here, so its callers only log. */
    val executor: Executor? = null

    fun track(event: String, data: TrackData, executor: Executor) {
        Log.d("AiG/AthenaUtils", "<track> event: $event, data:  $data")
    }

    fun logAthenaEvent(tid: Int, event: String, vararg data: Pair<String, String>) {
        Log.d("AiG/AthenaUtils", "<logAthenaEvent> tid: $tid\uff0c event: $event, data:  ${data.toMap()}")
    }
}
