/*
 * Cycles the current city's real-time weather code to the first code of the next weather group and
 * republishes the city data on the main thread so observers refresh; missing city, info or
 * real-time data ends it early.
 */
package weather.dev

import android.util.Log
import app.city.CityObserverRegistry
import com.transsion.weather.app.AppSettings
import com.transsion.weather.data.bean.WthType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun switchToNextWeatherBg() {
    val cityData = AppSettings.settings.getCityData("")
    val cityModel = cityData.value ?: return
    val cityInfoModel = cityModel.cityInfoModel ?: return
    val realTime = cityInfoModel.realTime ?: return
    val oldWcode = realTime.wcode

    val sets = listOf(
        WthType.fairSet,
        WthType.cloudySet,
        WthType.foggySet,
        WthType.dustSet,
        WthType.cloudSet,
        WthType.rainBigSet,
        WthType.rainSmallSet,
        WthType.thunderSet,
        WthType.hailstoneSet,
        WthType.snowSet,
    )
    // A wcode in no group gives -1: it stays unchanged but is still republished.
    val index = sets.indexOfFirst { oldWcode in it }
    if (index >= 0) {
        // Move to the first wcode of the next weather group, wrapping around to the first group
        val next = sets.getOrNull(index + 1) ?: sets[0]
        // Example: a thunderSet code (index 7) becomes hailstoneSet's first; snowSet wraps to
        // fairSet.
        realTime.wcode = next.first()
        val newWcode = realTime.wcode
        Log.i("jdoe", "change wcode $oldWcode-> $newWcode, wthType =${WthType.getWthById(newWcode)}")
    }

    withContext(Dispatchers.Main) {
        cityData.value = cityModel
        CityObserverRegistry.getInstance().refreshObservers()
    }
}
