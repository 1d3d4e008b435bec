// Stand-in for Google Maps' TileOverlayOptions (play-services-maps is not served here).
package com.google.android.gms.maps.model;

public final class TileOverlayOptions {
    TileProvider tileProvider;
    boolean visible = true;
    float transparency;

    public TileOverlayOptions tileProvider(TileProvider provider) {
        tileProvider = provider;
        return this;
    }

    public TileOverlayOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public TileOverlayOptions transparency(float transparency) {
        // Unchecked; the library rejects values outside 0 to 1.
        this.transparency = transparency;
        return this;
    }
}
