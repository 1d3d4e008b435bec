package tracking;

import android.content.Context;
import java.util.HashMap;
import java.util.Map;

/**
 * Plain stand-in for the vendor Athena analytics SDK's tracker, which cannot be had: values are
 * kept in memory and sent nowhere.
 */
public final class EventTracker {
    private static EventTracker instance;
    private final Map<String, String> values = new HashMap<>();

    public static synchronized EventTracker getInstance(Context context) {
        if (instance == null) instance = new EventTracker();
        return instance;
    }

    public void putString(String key, String value) {
        values.put(key, value);
    }
}
