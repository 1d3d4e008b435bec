/*
 * Hands out UrlTileProviders that fill a frame's address template for each tile. Returned
 * providers are used again before any new one is made.
 */
package overlay

import com.google.android.gms.maps.model.UrlTileProvider
import java.net.URL

/**
 * Tile providers for radar frames, reused: a provider given back is handed out again for the next
 * frame's address.
 */
class TileProviderPool {
    private val ready = ArrayDeque<TimeTileProvider>()

    fun getTileProvider(url: String?): TimeTileProvider =
        (ready.removeLastOrNull() ?: TimeTileProvider(this)).also { it.url = url }

    fun putProvider(provider: TimeTileProvider) {
        ready.addLast(provider)
    }

    fun clear() = ready.clear()
}

/**
 * The tiles of one frame: its address with {x}, {y} and {z} filled in.
 */
class TimeTileProvider(val pool: TileProviderPool) : UrlTileProvider(256, 256) {
    var url: String? = null

    override fun getTileUrl(x: Int, y: Int, zoom: Int): URL? =
        url?.let { URL(it.replace("{x}", "$x").replace("{y}", "$y").replace("{z}", "$zoom")) }
}
