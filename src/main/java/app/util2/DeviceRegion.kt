/*
 * Reports the default locale's country code, with one special case.
 */
package app.util2

import android.os.Build
import java.util.Locale

object DeviceRegion {
    fun getRegionCode(): String {
        val country: String = Locale.getDefault().country
        // Example: language my with country ZG gives ZGQ on API 29 or later, and plain ZG below
        // that.
        if (Locale.getDefault().language == "my" && country == "ZG" && Build.VERSION.SDK_INT >= 29) {
            return country + "Q"
        }
        val country2: String = Locale.getDefault().country
        return country2
    }
}
