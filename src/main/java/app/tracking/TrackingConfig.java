/*
 * Holds an idle timeout of 9999 and a TrackData instance created with each config object.
 */
package app.tracking;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.transsion.athena.data.TrackData;

@RequiresApi(api = Build.VERSION_CODES.CUPCAKE)
public final class TrackingConfig {
    public long idleTimeout = 9999;
    public final TrackData tracker = new TrackData();
}
