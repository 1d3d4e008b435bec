/*
 * Single callback taking a nullable source string and a ClientHolder.Payload.
 */
package app.video

interface CityWeather {
    fun onLocation(from: String?, payload: ClientHolder.Payload)
}
