package app.video

/**
 * Receives the source of a location and a payload whose message may be null.
 */
internal interface CityWeather {
    fun onLocation(from: String, payload: ClientHolder.Payload)
}
