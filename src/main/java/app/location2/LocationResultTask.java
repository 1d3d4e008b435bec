package app.location2;

import x3.LocationCallback;
import x3.LocationResult;

import z6.CoordinateHolder;
import z6.LocationFailure;

/**
 * Delivers either a location result or null for one provider when run.
 */
public final class LocationResultTask implements Runnable {

    public final LocationFailure failed;

    public final LocationCallback callback;

    public final String provider;

    public final CoordinateHolder lon;

    public final CoordinateHolder lat;

    public LocationResultTask(LocationFailure locationFailure, LocationCallback locationCallback, String str, CoordinateHolder coordinateHolder, CoordinateHolder coordinateHolder2) {
        this.failed = locationFailure;
        this.callback = locationCallback;
        this.provider = str;
        // Coordinates are held in holders and read only in run(), so values set before the task
        // runs are what get delivered.
        this.lon = coordinateHolder;
        this.lat = coordinateHolder2;
    }

    @Override
    public final void run() {
        LocationFailure failed = this.failed;
        LocationCallback callback = this.callback;
        String provider = this.provider;
        CoordinateHolder lon = this.lon;
        CoordinateHolder lat = this.lat;
        // The failure flag wins: on failure the callback gets null and the coordinates are
        // ignored. The failure holder must be non-null.
        if (failed.value) {
            callback.onLocationResult(provider, null);
        } else {
            // LocationResult takes longitude first, then latitude.
            callback.onLocationResult(provider, new LocationResult(lon.value, lat.value));
        }
    }
}
