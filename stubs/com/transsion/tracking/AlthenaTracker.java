// Stand-in for the vendor Athena tracker that the ad SDK starts (com.transsion.tracking), not served: records nothing
// remote; keeps whether tracking is on.
package com.transsion.tracking;

import android.content.Context;

public class AlthenaTracker {
    private static boolean trackEnabled;

    public static void init(Context context, String name, int appId, boolean debug) {}

    public static void setTrackEnabled(boolean enabled) { trackEnabled = enabled; }

    public static boolean isTrackEnabled() { return trackEnabled; }
}
