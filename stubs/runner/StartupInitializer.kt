package runner

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import androidx.startup.Initializer
import androidx.startup.InitializationProvider

/**
 * Stand-in for android-startup's StartupProvider/StartupManager: run by androidx.startup, it
 * creates every Startup named by a meta-data entry with the value "android.startup" under
 * InitializationProvider, and returns once those that ask for it are done.
 */
class StartupInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        val info = context.packageManager.getProviderInfo(
            ComponentName(context, InitializationProvider::class.java), PackageManager.GET_META_DATA
        )
        val meta = info.metaData ?: return
        val startups = meta.keySet().filter { meta.getString(it) == "android.startup" }
            .map { Class.forName(it).getDeclaredConstructor().newInstance() as Startup<*> }
        for (startup in startups) {
            val run = Runnable {
                try {
                    startup.create(context)
                } finally {
                    startup.done.countDown()
                }
            }
            // Each Startup off the main thread gets a new thread here, and none are sorted first;
            // android-startup sorts Startups by their dependencies and runs them on executors.
            if (startup.callCreateOnMainThread()) run.run() else Thread(run, startup.javaClass.simpleName).start()
        }
        startups.filter { it.waitOnMainThread() }.forEach { it.done.await() }
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
