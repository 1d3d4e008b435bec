/*
 * Provides one Handler on the main looper, created on first access.
 */
package app.system

import android.os.Handler
import android.os.Looper

object MainHandlerHolder {

    val mainHandler by lazy {
        Handler(Looper.getMainLooper())
    }
}
