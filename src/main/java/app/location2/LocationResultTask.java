/*
 * Delivers a location outcome to a callback when run. If the shared failure flag is set, the
 * callback gets the provider with a null result; otherwise it gets a LocationResult built from two
 * shared coordinate holders. The Ref holders are mutable boxes shared with the code that creates
 * the task, so their values are read when the task runs, not when it is built.
 */
package app.location2;

import app.location.LocationCallback;
import app.location.LocationResult;

import kotlin.jvm.internal.Ref;

public final class LocationResultTask implements Runnable {

    public final Ref.BooleanRef failed;

    public final LocationCallback callback;

    public final String provider;

    public final Ref.DoubleRef lon;

    public final Ref.DoubleRef lat;

    public LocationResultTask(Ref.BooleanRef locationFailure, LocationCallback locationCallback, String str, Ref.DoubleRef coordinateHolder, Ref.DoubleRef coordinateHolder2) {
        this.failed = locationFailure;
        this.callback = locationCallback;
        this.provider = str;
        this.lon = coordinateHolder;
        this.lat = coordinateHolder2;
    }

    @Override
    public final void run() {
        Ref.BooleanRef failed = this.failed;
        LocationCallback callback = this.callback;
        String provider = this.provider;
        Ref.DoubleRef lon = this.lon;
        Ref.DoubleRef lat = this.lat;
        if (failed.element) {
            callback.onResult(provider, null);
        } else {
            // lon is passed before lat, in the order the constructor stored the holders.
            callback.onResult(provider, new LocationResult(lon.element, lat.element));
        }
    }
}
