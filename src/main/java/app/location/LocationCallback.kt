/*
 * Single-method callback for the outcome of a location lookup.
 */
package app.location

/**
 * Receives one location result, or null when none was found, tagged with where it came from.
 */
interface LocationCallback {
    fun onResult(from: String, result: LocationResult?)
}
