/*
 * Once run() is called, calls refresh() on each still-live listener every 5 seconds on the main
 * thread. Listeners are held weakly: a collected one is skipped, but its reference stays in the
 * set.
 */
package app.weather

import android.os.Handler
import android.os.Looper
import android.os.Message
import java.lang.ref.WeakReference

/**
 * 周期性刷新管理器
 */
object PeriodicRefresher {

    private var isRunning = false
    val listeners = mutableSetOf<WeakReference<Refreshable>>()

    /**
     * 周期性刷新处理器
     */
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                100 -> {
                    if (!isRunning) return
                    // The next tick is queued before listeners run. isRunning is never cleared
                    // here, so ticks go on for the life of the process.
                    sendEmptyMessageDelayed(100, 5000)
                    listeners.forEach { it.get()?.refresh() }
                }
            }
        }
    }

    /**
     * Starts the 5 s ticks (MainActivity.onCreate); a second call while running does nothing.
     */
    fun run() {
        if (isRunning) return
        isRunning = true
        handler.sendEmptyMessageDelayed(100, 5000)
    }

    /**
     * 可刷新接口
     */
    interface Refreshable {
        fun refresh()
    }
}
