// Stand-in for Google Maps' TileProvider (play-services-maps is not served here).
package com.google.android.gms.maps.model;

public interface TileProvider {
    Tile getTile(int x, int y, int zoom);
}
