package com.transsion.liblocation.google

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.startup.Initializer
import java.util.Collections

/**
 * Looks for the application meta-data entry whose value is "google.strategy.use";
 * its key names the [IUseGoogle] class that is instantiated as [useGoogle].
 */
class GoogleStrategyInitializer : Initializer<Unit> {
    @SuppressLint("StaticFieldLeak")
    companion object {
        var appContext: Context? = null
        var useGoogle: IUseGoogle? = null
    }

    /**
     * Initialize [Unit]
     *
     * @param context The application context, since [Initializer] are initialized
     * very early in app startup, it does not have access to [Activity] or
     * any UI component
     */
    override fun create(context: Context) {
        // Stored before the meta-data scan, so appContext is set even when no IUseGoogle is found.
        appContext = context
        val packageManager = context.packageManager
        val packageName = context.packageName
        // API 33 and later use the flags overload; older releases use the deprecated int overload.
        val info = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            packageManager.getApplicationInfo(
                packageName,
                PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong())
            )
        } else {
            @Suppress("DEPRECATION")
            packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
        }
        // The key is taken as a class name and the value as a marker, so the implementing class is
        // named in the meta-data key.
        for (key in info.metaData?.keySet() ?: emptySet<String>()) {
            try {
                val value = info.metaData.getString(key)
                if (value != "google.strategy.use") continue
                if (useGoogle != null) {
                    // A second matching entry throws, but the catch below only logs it, and the
                    // first implementation is kept.
                    throw RuntimeException("only have one value of google.strategy.use in meta")
                }
                val iface = IUseGoogle::class.java
                val impl = Class.forName(key)
                // A class that does not implement IUseGoogle is skipped, and the search goes on to
                // later keys.
                if (iface.isAssignableFrom(impl)) {
                    // This needs a public no-argument constructor; the first valid match ends the
                    // search.
                    useGoogle = impl.newInstance() as IUseGoogle
                    break
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Initializers can define other [androidx.startup.Initializer]s that they
     * depend on. You can use this information to establish the order in which
     * Initializers will be run on the main thread.
     *
     * @return A list of [androidx.startup.Initializer] that this Initializer depends on
     */
    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        return Collections.emptyList()
    }
}
