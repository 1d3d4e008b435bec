package params;

import org.json.JSONObject;

/** Plain stand-in for the vendor Athena analytics SDK's settings, which cannot be had. */
public final class TrackConfig {
    public static final JSONObject customParams = new JSONObject();
    public static boolean debug;
    public static String environment = "";
}
