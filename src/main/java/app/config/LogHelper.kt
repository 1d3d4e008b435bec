/*
 * One shared logger that writes info lines under a fixed tag.
 */
package app.config

import android.util.Log

/** The app's logger for its vendor-id code. */
object LogHelper {
    @JvmField
    val logger = Logger()

    class Logger {
        fun info(msg: String) {
            Log.i("LogHelper", msg)
        }
    }
}
