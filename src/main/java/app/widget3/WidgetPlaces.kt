/*
 * Keeps two process-wide maps in insertion order. setMap writes providers, providerMap exposes it
 * typed as a read-only Map, and mapForKey hands out remapped for direct changes.
 */
package app.widget3

private val providers = LinkedHashMap<String, Any>()
private val remapped = LinkedHashMap<String, Any>()

/** Provider of each widget key and of each widget place key. */
val WidgetManager.Companion.providerMap: Map<String, Any>
    get() = providers

fun WidgetManager.Companion.setMap(key: String, provider: Any) {
    providers[key] = provider
}

/** The provider each remapped place was given. */
val WidgetManager.Companion.mapForKey: MutableMap<String, Any>
    get() = remapped
