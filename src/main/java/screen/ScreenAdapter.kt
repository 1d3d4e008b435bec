/*
 * A Runnable that applies density adaptation to the application context held by DimenUtils each
 * time it runs.
 */
package screen

import app.weather.DimenUtils
import density.DensityUtils

/** Adapts the application's density at start (activities adapt their own in TWActivity). */
class ScreenAdapter : Runnable {
    override fun run() {
        DensityUtils.adapt(DimenUtils.appContext)
    }
}
