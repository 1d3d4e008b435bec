/*
 * Holds the global remote configuration and converts it to and from JSON with short keys such as
 * pd, th, npt and rt. toJson never writes payloads, so fromJson rebuilds them from the tid list
 * under p. fromJson returns null rather than a partial object when a required key is missing or a
 * value cannot be parsed.
 */
package app.remoteconfig;

import android.util.Log;
import android.util.Pair;

import androidx.annotation.Nullable;

import app.config.LogHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GlobalConfig {
    /**
     * version starts at 0; nextPollTime starts at -1 until a time is set.
     */
    public long version, nextPollTime = -1L;
    public int retryTimes;
    public boolean debugDisabled;
    public long pollInterval = 43200000L;
    public long timeThreshold = 150000L;
    public boolean once = true;
    public String url = "";
    public JSONObject tidUrls;
    public ArrayList tids = new ArrayList();
    /**
     * Holds the bytes of each tid string, in the platform default charset, at the same index as in
     * tids.
     */
    public ArrayList payloads = new ArrayList();
    /**
     * Serialized as the text first,second, so the default becomes 3,6.
     */
    public Pair<Integer, Integer> delays = new Pair( 3, 6);
    public String timezone;
    public String dataDebugVersion;
    public int geoLevel = 6;

    public GlobalConfig() {
        retryTimes = 0;
        debugDisabled = false;
    }

    /**
     * A null or empty array leaves both lists unchanged; otherwise both are cleared and refilled
     * in array order, keeping them the same length.
     */
    public final void loadTids(final JSONArray jsonArray) throws JSONException {
        if (jsonArray != null && jsonArray.length() != 0) {
            this.tids.clear();
            this.payloads.clear();
            for (int i = 0; i < jsonArray.length(); i++) {
                this.tids.add(jsonArray.getString(i));
                this.payloads.add(jsonArray.getString(i).getBytes());
            }
        }
    }

    /**
     * Setting a new poll time also resets the retry count to zero.
     */
    public final void setNextPollTime(final long nextScheduledTime) {
        this.nextPollTime = nextScheduledTime;
        this.retryTimes = 0;
    }

    /**
     * Null values such as an unset tidUrls, timezone or dataDebugVersion are dropped by
     * JSONObject.put, so their keys are absent; any exception is logged and null returned.
     */
    public final JSONObject toJson() {
        try {
            final JSONArray jsonArray = new JSONArray();
            for (final String s : (ArrayList<String>) this.tids) {
                jsonArray.put(s);
            }
            return new JSONObject()
                    .put("pd", this.pollInterval)
                    .put("th", this.timeThreshold)
                    .put("once", this.once)
                    .put("url", this.url)
                    .put("tidUrls", this.tidUrls)
                    .put("version", this.version)
                    .put("npt", this.nextPollTime)
                    .put("rt", this.retryTimes)
                    .put("dd", this.debugDisabled)
                    .put("ddv", this.dataDebugVersion)
                    .put("p", jsonArray)
                    .put("tz", this.timezone)
                    .put("geo", this.geoLevel)
                    .put("delays", this.delays.first + "," + this.delays.second);
        } catch (Exception e) {
            LogHelper.log.error(Log.getStackTraceString(e));
            return null;
        }
    }

    @Nullable
    public static GlobalConfig fromJson(final JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        try {
            final GlobalConfig globalConfig = new GlobalConfig();
            // pd, th, once, version, npt, rt and dd are required: a missing one makes the getter
            // throw, and the catch turns that into a null result.
            globalConfig.pollInterval = jsonObject.getLong("pd");
            globalConfig.timeThreshold = jsonObject.getLong("th");
            globalConfig.once = jsonObject.getBoolean("once");
            if (jsonObject.has("url")) {
                globalConfig.url = jsonObject.getString("url");
            }
            if (jsonObject.has("tidUrls")) {
                final JSONObject jsonObject2 = jsonObject.getJSONObject("tidUrls");
                globalConfig.tidUrls = jsonObject2;
            }
            globalConfig.version = jsonObject.getLong("version");
            globalConfig.nextPollTime = jsonObject.getLong("npt");
            globalConfig.retryTimes = jsonObject.getInt("rt");
            globalConfig.debugDisabled = jsonObject.getBoolean("dd");
            globalConfig.dataDebugVersion = jsonObject.optString("ddv", (String) null);
            if (jsonObject.has("p")) {
                globalConfig.loadTids(jsonObject.getJSONArray("p"));
            }
            if (jsonObject.has("delays")) {
                // The parts before and after the first comma become the two delays, so 3,6 gives
                // the pair (3, 6); text without a comma or with non-numbers throws and yields
                // null.
                final String[] split = jsonObject.getString("delays").split(",");
                Pair<Integer, Integer> pair = new Pair(Integer.parseInt(split[0]), Integer.parseInt(split[1]));
                globalConfig.delays = pair;
            }
            if (jsonObject.has("tz")) {
                globalConfig.timezone = jsonObject.getString("tz");
            }
            globalConfig.geoLevel = jsonObject.optInt("geo", 6);
            // geoLevel must lie in 1 to 11; a missing key or a value such as 0 or 12 falls back to
            // 6.
            if (globalConfig.geoLevel <= 0 || globalConfig.geoLevel >= 12) {
                globalConfig.geoLevel = 6;
            }
            return globalConfig;
        } catch (Exception e) {
            LogHelper.log.error(Log.getStackTraceString(e));
            return null;
        }
    }
}
