/*
 * Reads the app's manifest meta-data, where each key is a class name and its value tags the kind,
 * and records matching classes plus the context. At most one SDK class is allowed, while any
 * number of network classes can be recorded.
 */
package app.location

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import app.location3.LocationStrategy
import com.transsion.liblocation.strategy.ILibLocationStrategy

class StrategyLoader {
    /**
     * Set only by the first SDK-tagged class that implements LocationStrategy.
     */
    var sdkClass: Class<*>? = null
    var appContext: Context? = null
    val strategyClasses: MutableList<Class<*>> = arrayListOf()

    fun loadStrategies(context: Context) {
        appContext = context
        val pm = context.packageManager
        val pn = context.packageName
        // API 33 and up needs the flags-object overload, and older levels use the int flag.
        val ai = if (Build.VERSION.SDK_INT >= 33) {
            pm.getApplicationInfo(pn, PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong()))
        } else {
            @Suppress("DEPRECATION")
            pm.getApplicationInfo(pn, PackageManager.GET_META_DATA)
        }
        // A missing meta-data bundle gives no keys, so nothing is loaded.
        for (key in ai.metaData?.keySet() ?: emptySet<String>()) {
            try {
                val metaValue = ai.metaData.getString(key)
                when (metaValue) {
                    "com.transsion.liblocation.sdk" -> {
                        // A second SDK entry throws, and the catch below prints it, keeping the
                        // first class.
                        if (sdkClass != null) throw RuntimeException("only have one value of $metaValue in meta")
                        val sdkStrategyClass = Class.forName(key)
                        // A class that doesn't implement the interface is skipped without a log.
                        if (LocationStrategy::class.java.isAssignableFrom(sdkStrategyClass)) {
                            sdkClass = sdkStrategyClass
                            strategyClasses.add(sdkStrategyClass)
                            Log.v("LibLocation", "config in manifest key=$key")
                        }
                    }
                    "com.transsion.liblocation.network" -> {
                        val networkStrategyClass = Class.forName(key)
                        if (ILibLocationStrategy::class.java.isAssignableFrom(networkStrategyClass)) {
                            strategyClasses.add(networkStrategyClass)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
