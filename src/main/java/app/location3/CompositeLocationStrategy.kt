/*
 * Races every enabled system provider (GPS, network, passive) and at most one loaded library
 * strategy to get a single location fix. The first non-null result goes to the caller. A shared
 * list of per-strategy cancellation signals links the parts. The winning result, the one-minute
 * timeout runnable and the caller's own cancellation each cancel the whole list. Only the winning
 * result and the timeout report to the callback.
 */
package app.location3

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.core.os.CancellationSignal
import com.transsion.liblocation.strategy.ILibLocationStrategy
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor
import app.location.LibLocationHolder
import app.location.PriorityComparator
import app.location.LocationCallback
import app.location.LocationResult

class CompositeLocationStrategy(private val context: Context) : LocationStrategy {
    private val gpsStrategy: Lazy<SystemLocationStrategy.GpsStrategy> = lazy {
        SystemLocationStrategy.GpsStrategy(context)
    }
    private val networkStrategy: Lazy<SystemLocationStrategy.NetworkStrategy> = lazy {
        SystemLocationStrategy.NetworkStrategy(context)
    }
    private val passiveStrategy: Lazy<SystemLocationStrategy.PassiveStrategy> = lazy {
        SystemLocationStrategy.PassiveStrategy(context)
    }
    /**
     * StrategyLoader runs once per composite, so the library strategies' condition() is judged at
     * the first request and never again.
     */
    private val extraStrategies: Lazy<List<ILibLocationStrategy>> = lazy(StrategyLoader)

    /**
     * Main-thread handler that holds the timeout; CancelOnResultCallback reaches it through the
     * composite to remove the timeout once a fix arrives.
     */
    internal val handler = Handler(Looper.getMainLooper())

    @SuppressLint("MissingPermission")
    override fun getCurrentLocation(
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: LocationCallback
    ) {
        // If neither fine nor coarse location is granted, no strategy starts and the caller gets
        // an empty source and a null result on its executor.
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            executor.execute { callback.onResult("", null) }
            return
        }
        // One signal per started strategy; copy-on-write lets the timeout, the caller's cancel and
        // a result iterate a snapshot while later signals are still being added.
        val cancellationSignalList = CopyOnWriteArrayList<CancellationSignal>()

        // Timeout body: stops every strategy still running and reports an empty source with a null
        // result, on the main thread rather than the executor.
        val runnable = Runnable {
            cancellationSignalList.forEach {
                it.cancel()
            }
            callback.onResult("", null)
        }

        // Cancelling the caller's signal stops all strategies and disarms the timeout but calls no
        // callback, so a cancelled request gets no answer here.
        cancellationSignal?.apply {
            setOnCancelListener {
                cancellationSignalList.forEach {
                    it.cancel()
                }
                handler.removeCallbacks(runnable)
            }
        }

        val cancelOnResultCallback =
            CancelOnResultCallback(cancellationSignalList, this, runnable, callback)

        // Give up after one minute if no strategy delivered a location; armed before any strategy
        // starts, so a result delivered at once still removes it
        handler.postDelayed(runnable, 60000L)

        // Each signal is added before its strategy starts, so a result that arrives during the
        // start already finds it in the list. Disabled providers are skipped.
        if (gpsStrategy.value.isProviderEnabled()) {
            val signal = CancellationSignal()
            cancellationSignalList.add(signal)
            gpsStrategy.value.getCurrentLocation(signal, executor, cancelOnResultCallback)
        }
        if (networkStrategy.value.isProviderEnabled()) {
            val signal = CancellationSignal()
            cancellationSignalList.add(signal)
            networkStrategy.value.getCurrentLocation(signal, executor, cancelOnResultCallback)
        }
        if (passiveStrategy.value.isProviderEnabled()) {
            val signal = CancellationSignal()
            cancellationSignalList.add(signal)
            passiveStrategy.value.getCurrentLocation(signal, executor, cancelOnResultCallback)
        }
        for (strategy in extraStrategies.value) {
            val signal = CancellationSignal()
            cancellationSignalList.add(signal)
            strategy.getCurrentLocation(signal, executor, cancelOnResultCallback)
        }
    }

    /**
     * Wraps the caller's callback so only the first non-null result passes through. Null answers
     * are dropped. If every strategy comes back empty, only the timeout reports.
     */
    private class CancelOnResultCallback(
        private val list: CopyOnWriteArrayList<CancellationSignal>,
        private val composite: CompositeLocationStrategy,
        private val runnable: Runnable?,
        private val callback: LocationCallback
    ) :
        LocationCallback {
        private var done: Boolean = false

        override fun onResult(from: String, result: LocationResult?) {
            if (result != null && !done) {
                done = true
                list.forEach {
                    it.cancel()
                }
                composite.handler.removeCallbacks(runnable)
                callback.onResult(from, result)
            }
        }
    }

    /**
     * Picks the library strategy to join the race. Each registered class is instantiated, the
     * instances are ordered by PriorityComparator, and the first whose condition() is true is
     * kept. For example, with sorted A (false) and B (true), the list is [B]. With no classes, or
     * no instance that passes, the list is empty.
     */
    private object StrategyLoader : Function0<List<ILibLocationStrategy>> {
        override fun invoke(): List<ILibLocationStrategy> {
            val classes = ArrayList<ILibLocationStrategy>()
            if (LibLocationHolder.manager.strategyClasses.isNotEmpty()) {
                val map = LibLocationHolder.manager.strategyClasses.map {
                    it.newInstance() as ILibLocationStrategy
                }
                for (any in map.sortedWith(PriorityComparator<ILibLocationStrategy>())) {
                    if (any is ILibLocationStrategy && any.condition()) {
                        classes.add(any)
                        Log.v("LibLocation","createNetworkStrategy =${any.javaClass}")

                        break
                    }
                }
                return classes
            }
            return emptyList()
        }

    }

    /**
     * The system providers are the "android" source; only a "google" source counts otherwise.
     */
    val sourceName = "android"

    /**
     * Always eligible, at priority 0.
     */
    override fun condition(): Boolean = true

    override fun getPriority(): Int = 0
}
