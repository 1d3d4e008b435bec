/*
 * Holds one shared map from widget key to place numbers, kept in insertion order; callers fill it
 * and read it through instance.
 */
package place

/**
 * Where each kind of widget may be placed: widget key -> its place numbers. WeatherApp remaps the
 * last place of a key whose places all lack the key's provider.
 */
class PlaceConfig {
    val widgetPlaces = LinkedHashMap<String, IntArray>()

    companion object {
        val instance = PlaceConfig()
    }
}
