/*
 * Bridges a four-argument location callback to a suspended caller by resuming with the tag and
 * city weather and ignoring the mode and result. It must fire at most once, because resuming twice
 * throws.
 */
package app.widget2

import app.location.LocationResult
import app.video.CityWeather
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class CityLocationCallback(
    private val continuation: CancellableContinuation<Pair<String?, CityWeather?>>,
) : (Int, LocationResult?, String?, CityWeather?) -> Unit {

    override fun invoke(
        logMode: Int,
        result: LocationResult?,
        tag: String?,
        ruleEntity: CityWeather?,
    ) {
        continuation.resume(Pair(tag, ruleEntity))
    }
}
