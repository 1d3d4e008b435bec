/*
 * Reads the OS type, version and go-edition system properties once, when the object is first
 * accessed, by calling android.os.SystemProperties.get through reflection. The init block fills in
 * the class and method handles that getSystemProperty needs; until they are set, it returns null.
 * If a step fails, the flags not yet assigned stay false. The public flags and accessors only
 * report the values found at that point.
 */
package app.weather

import android.annotation.SuppressLint
import android.util.Log
import java.lang.reflect.Method

@SuppressLint("PrivateApi")
object OsTypeDetector {

    private var systemPropertiesClass: Class<*>? = null
    private var getMethod: Method? = null

    private var isHios: Boolean = false
    private var isXos: Boolean = false
    var isItel: Boolean = false
        private set
    var isAfterOs13Dot5: Boolean = false
        private set
    var isOsGo: Boolean = false
        private set

    init {
        try {
            systemPropertiesClass = Class.forName("android.os.SystemProperties")
            getMethod = systemPropertiesClass?.getMethod("get", String::class.java)
            // If the lookup returns null, this cast throws and the outer catch leaves every flag
            // false.
            val osType: String = getSystemProperty("ro.tranos.type") as String
            Log.e("WeatherPro", "OS type : $osType")
            isHios = osType == "hios"
            isXos = osType == "xos"
            isItel = osType == "itel"
            isAfterOs13Dot5 = isAfterOs13Dot5Version(getSystemProperty("ro.tranos.version"), osType)
            // This inner try keeps a failure in the go-edition lookup from affecting the flags
            // already set.
            try {
                isOsGo = (getSystemProperty("ro.os_2g_go.support") ?: "") == "1"
                        || (getSystemProperty("ro.os_go.support") ?: "") == "1"
            } catch (ignored: Exception) {
                Log.e("", "isOsGo failed", ignored)
                isOsGo = false
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("WeatherPro", "parse OS config failed : ${e.stackTraceToString()}")
        }
    }

    fun getSystemProperty(key: String): String? {
        val systemProperties = systemPropertiesClass ?: return null
        // The Class object is passed as the receiver; reflection ignores the receiver for a static
        // method.
        return getMethod?.invoke(systemProperties, key) as? String
    }

    fun isAfterOs13Dot5Version(osVersion: String?, osType: String?): Boolean {
        var isAfterOS13Dot5 = false
        try {
            if (!osVersion.isNullOrEmpty()) {
                // The version string is expected to begin with the type name. For type "hios" and
                // version "hios13.5.1", dropping four characters leaves "13.5.1", whose parts 13
                // and 5 give true, while "hios13.4" gives false. A null type or non-numeric parts
                // end in the catch, which returns false.
                val version = osVersion.substring(osType!!.length)
                val split = version.split(".")
                Log.e("WeatherPro", "OS version($osVersion) :  $version")
                isAfterOS13Dot5 = split.size >= 2 && (split[0].toInt() > 13 ||
                        (split[0].toInt() == 13 && split[1].toInt() >= 5))
            }
        } catch (e: Exception) {
            Log.e("WeatherPro", "isAfterOS13Dot5: parse failed - version: $osVersion, type: $osType")
        }
        Log.e("WeatherPro", "OS isAfterOS13.5: $isAfterOS13Dot5")
        return isAfterOS13Dot5
    }

    fun isXos(): Boolean = isXos

    fun isCustomOs(): Boolean {
        return isHios || isXos || isItel
    }

    fun isHios(): Boolean = isHios
}
