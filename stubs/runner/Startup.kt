package runner

import androidx.startup.Initializer

/**
 * Stand-in for android-startup's AndroidStartup (io.github.idisfkj:android-startup is not served
 * by Maven Central). Each Startup is an androidx.startup Initializer named in the manifest under
 * InitializationProvider, which creates it on the main thread before Application.onCreate, so the
 * main thread always waits for it.
 */
abstract class Startup<T> : Initializer<T> {

    open fun callCreateOnMainThread(): Boolean = true

    open fun waitOnMainThread(): Boolean = true

    /** Waits for the dependencies: androidx.startup has created them before this one. */
    fun toWait() {}

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
