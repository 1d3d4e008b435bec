/*
 * The callback has no arguments, so an implementation learns only that a page view exists, not
 * which one.
 */
package detail

/**
 * Told each time a city page of the second home creates its view (WeatherDetailSecondFragment's
 * companion list).
 */
interface DetailListener {
    fun onCreated()
}
