/*
 * Gets one location fix from a single Android provider through LocationManagerCompat and passes
 * the outcome through LocationConsumer to the caller's callback. Each concrete subclass fixes the
 * provider in getProvider(). Both isProviderEnabled and getCurrentLocation use it, so an instance
 * always checks and requests the same provider.
 */
package app.location3

import android.annotation.SuppressLint
import android.content.Context
import android.location.LocationManager
import android.util.Log
import androidx.core.location.LocationManagerCompat
import androidx.core.os.CancellationSignal
import androidx.core.os.OperationCanceledException
import com.transsion.liblocation.strategy.ILibLocationStrategy
import java.util.concurrent.Executor
import app.location.LocationCallback
import app.location.LocationResult

abstract class SystemLocationStrategy(context: Context) : ILibLocationStrategy {
    /**
     * Each instance looks up its own LocationManager when it is constructed.
     */
    private val locationManager =
        context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    // Filled by LocationConsumer with each fix; the callback gets a copy of it
    @JvmField
    val fallbackLocation =  LocationResult(0.0,0.0)

    fun isProviderEnabled(): Boolean {
        return locationManager.isProviderEnabled(getProvider())
    }

    /**
     * Permission is not checked here; a missing grant surfaces as SecurityException and is
     * answered with a null result.
     */
    @SuppressLint("MissingPermission")
    override fun getCurrentLocation(
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: LocationCallback
    ) {
        // The caller's signal is passed through, so cancelling it ends the pending platform
        // request.
        try {
            LocationManagerCompat.getCurrentLocation(
                locationManager,
                getProvider(),
                cancellationSignal,
                executor,
                LocationConsumer(this, callback)
            )
        } catch (e: SecurityException) {
            // A thrown failure becomes a null result tagged with the provider name. It is posted
            // on the executor, the same one a real fix arrives on.
            Log.e("LibLocation", "getCurrentLocation: SecurityException occur")
            executor.execute { callback.onResult(getProvider(), null) }

        } catch (e: OperationCanceledException) {
            Log.e("LibLocation", "getCurrentLocation: OperationCanceledException occur")
            executor.execute { callback.onResult(getProvider(), null) }
        }
    }

    abstract fun getProvider(): String

    /**
     * Always eligible, with priority 0, for any code that ranks strategies.
     */
    override fun condition(): Boolean = true

    override fun getPriority(): Int = 0

    class GpsStrategy(context: Context) : SystemLocationStrategy(context) {
        override fun getProvider(): String = LocationManager.GPS_PROVIDER
    }

    class NetworkStrategy(context: Context) : SystemLocationStrategy(context) {
        override fun getProvider(): String = LocationManager.NETWORK_PROVIDER
    }

    class PassiveStrategy(context: Context) : SystemLocationStrategy(context) {
        override fun getProvider(): String = LocationManager.PASSIVE_PROVIDER
    }
}
