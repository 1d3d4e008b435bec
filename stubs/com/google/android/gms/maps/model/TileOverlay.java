// Stand-in for Google Maps' TileOverlay (play-services-maps is not served here): an overlay of the
// map's list with its options; remove takes it off the map.
package com.google.android.gms.maps.model;

import java.util.List;

public final class TileOverlay {
    private final TileOverlayOptions options;
    private final List<TileOverlay> map;

    public TileOverlay(TileOverlayOptions options, List<TileOverlay> map) {
        this.options = options;
        this.map = map;
    }

    public float getTransparency() {
        return options.transparency;
    }

    public void setTransparency(float transparency) {
        options.transparency = transparency;
    }

    public void remove() {
        map.remove(this);
    }
}
