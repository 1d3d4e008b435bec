/*
 * Supplies one high-accuracy current location from the Google Play services fused location
 * provider, switched on or off by the IUseGoogle hook that GoogleStrategyInitializer loads from
 * app meta-data. GoogleStrategyInitializer.create must run before any call here, because the
 * lazily built client and the permission check both read its appContext. The permission-denied,
 * success and failure paths all report to the callback on the caller's executor, with null meaning
 * no location.
 */
package com.transsion.liblocation.google

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import androidx.core.os.CancellationSignal
import app.location.LocationCallback
import app.location.LocationResult
import com.google.android.gms.location.CurrentLocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.CancellationTokenSource
import com.transsion.liblocation.strategy.ILibLocationStrategy
import java.util.concurrent.Executor
import app.location3.LocationStrategy

@Keep
class GoogleStrategy : LocationStrategy {
    /**
     * Built once and reused for every request; high accuracy asks the provider for its most
     * precise fix.
     */
    private val request = CurrentLocationRequest.Builder()
        .setPriority(Priority.PRIORITY_HIGH_ACCURACY)
        .build()

    /**
     * Lazy so that appContext is first read on the first location request, after startup
     * initialization has stored it.
     */
    private val client by lazy {
        LocationServices.getFusedLocationProviderClient(getContext())
    }

    private fun getContext(): Context {
        return GoogleStrategyInitializer.appContext!!
    }

    override fun condition(): Boolean {
        // False both when no meta-data entry registered an IUseGoogle and when the registered one
        // declines.
        return (GoogleStrategyInitializer.useGoogle?.useGoogleStrategy()) ?: false
    }

    @SuppressLint("MissingPermission")
    override fun getCurrentLocation(
        signal: CancellationSignal?,
        executor: Executor,
        callback: LocationCallback
    ) {
        val name = name()
        val app = GoogleStrategyInitializer.appContext!!
        // Both fine and coarse grants are required; if either is missing, the callback gets null
        // and the client is never touched.
        val result = (ContextCompat.checkSelfPermission(
            app, ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(
            app, ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED)
        if (!result) {
            executor.execute { callback.onResult(name, null) }
            return
        }
        val source = CancellationTokenSource()
        // Cancelling the caller's signal cancels the pending task through its token; with a null
        // signal the request cannot be cancelled.
        signal?.setOnCancelListener { source.cancel() }
        client.getCurrentLocation(request, source.token)
            .addOnSuccessListener {
                // A null fix is passed on as null; LocationResult takes longitude before latitude.
                executor.execute { callback.onResult(name, it?.let { LocationResult(it.longitude, it.latitude) }) }
            }
            .addOnFailureListener {
                executor.execute {
                    Log.v(TAG, "failed, ${it.message}")
                    callback.onResult(name(), null)
                }
            }
    }

    override fun getPriority(): Int {
        return ILibLocationStrategy.GOOGLE_PRIORITY
    }

    fun name(): String {
        return name
    }

    companion object {
        const val TAG = "LibLocation/Google"
        /**
         * Reported as the strategy name in every callback.
         */
        const val name = "google"
    }
}
