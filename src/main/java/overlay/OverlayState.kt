/*
 * Receives the map through the async ready callback and holds the radar playback state. clear
 * takes back the queued frames: it removes each overlay from the map and returns each provider to
 * the pool that made it, keeping the three lists the same length at zero.
 */
package overlay

import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.TileOverlay
import javax.inject.Inject

/**
 * The radar map and its tile overlays: the frames queued on the map (their times, overlays and
 * tile providers, kept the same length), the frame shown and the one shown before it.
 */
class OverlayState @Inject constructor() : OnMapReadyCallback {
    /**
     * Null until onMapReady runs.
     */
    var googleMap: GoogleMap? = null
    var cameraUpdate: CameraUpdate? = null
    /**
     * Starts at -1, before any scale tick is set.
     */
    var scaleIndex = -1
    val loadedTimes = mutableListOf<Long>()
    val tileOverlays = mutableListOf<TileOverlay>()
    val tileProviders = mutableListOf<TimeTileProvider>()
    var currentOverlay: TileOverlay? = null
    var lastOverlay: TileOverlay? = null
    /**
     * Lazy, so the pool is made only when a provider is first asked for through its value.
     */
    val tileProviderPool = lazy { TileProviderPool() }

    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
    }

    /**
     * Takes the queued overlays off the map and gives their providers back to the pool.
     */
    fun clear() {
        tileOverlays.forEach { it.remove() }
        tileOverlays.clear()
        // Each provider goes back to the pool it holds itself, which is not necessarily
        // tileProviderPool.
        tileProviders.forEach { it.pool.putProvider(it) }
        tileProviders.clear()
        // currentOverlay and lastOverlay are not touched here.
        loadedTimes.clear()
    }
}
