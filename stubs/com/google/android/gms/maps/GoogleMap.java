// Stand-in for Google Maps' GoogleMap (play-services-maps is not served here): keeps the tile
// overlays added to it and the last camera update, and draws nothing.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    final List<TileOverlay> overlays = new ArrayList<>();
    CameraUpdate camera;

    public TileOverlay addTileOverlay(TileOverlayOptions options) {
        TileOverlay overlay = new TileOverlay(options, overlays);
        overlays.add(overlay);
        return overlay;
    }

    public void animateCamera(CameraUpdate update) {
        camera = update;
    }
}
