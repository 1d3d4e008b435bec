package app.location3;

import android.location.Location;

import androidx.core.util.Consumer;

import app.location.LocationCallback;
import app.location.LocationResult;

/**
 * Forwards each location result to the callback, tagged with the strategy's provider.
 */
public final class LocationConsumer implements Consumer<Location> {

    public final SystemLocationStrategy outer;

    public final LocationCallback callback;

    public LocationConsumer(SystemLocationStrategy outer, LocationCallback callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public final void accept(Location location) {
        final SystemLocationStrategy that = this.outer;
        final LocationCallback callback = this.callback;
        // A non-null fix is copied into the shared fallbackLocation, and each callback receives
        // its own copy, so a later fix leaves an earlier result as it was; a null result is passed
        // on as null.
        if (location != null) {
            that.fallbackLocation.longitude = location.getLongitude();
            that.fallbackLocation.latitude = location.getLatitude();
            callback.onResult(that.getProvider(), new LocationResult(that.fallbackLocation.longitude, that.fallbackLocation.latitude));
        } else {
            callback.onResult(that.getProvider(), null);
        }
    }
}
