/*
 * Holds one process-wide StrategyLoader whose stored context LocationService reads.
 */
package app.location

import android.annotation.SuppressLint

object LibLocationHolder {
    @SuppressLint("StaticFieldLeak")
    @JvmField
    val manager: StrategyLoader = StrategyLoader()
}
