package runner

import android.content.Context
import java.util.concurrent.CountDownLatch

/**
 * Stand-in for android-startup's AndroidStartup (io.github.idisfkj:android-startup is not served
 * by Maven Central). [StartupInitializer] runs each Startup named in the manifest.
 */
abstract class Startup<T> {
    internal val done = CountDownLatch(1)

    abstract fun create(context: Context): T

    /** Whether create runs on the main thread; otherwise on a thread of its own. */
    open fun callCreateOnMainThread(): Boolean = true

    /** Whether the start of the app waits for create to finish. */
    open fun waitOnMainThread(): Boolean = false

    /** Waits for the Startups this one depends on: it has none. */
    fun toWait() {}
}
