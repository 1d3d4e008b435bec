/*
 * Keeps the global configuration and a thread-safe list of remote triggers, with lookup by slot id
 * and JSON output.
 */
package app.remoteconfig;

import android.util.Log;

import app.config.LogHelper;
import device.info.ErrorReporter;

import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public final class ConfigStore {
    public GlobalConfig globalConfig;
    public CopyOnWriteArrayList rules;

    public ConfigStore() {
        this.globalConfig = new GlobalConfig();
        this.rules = new CopyOnWriteArrayList();
    }

    /**
     * Returns the first trigger whose slotId matches, or null when the list is empty or none
     * matches.
     */
    public final RemoteTrigger findRuleById(final int slotId) {
        if (DataUtils.isNotEmpty(this.rules)) {
            for (final RemoteTrigger remoteTrigger : (Iterable<? extends RemoteTrigger>) this.rules) {
                if (remoteTrigger.slotId == slotId) {
                    return remoteTrigger;
                }
            }
        }
        return null;
    }

    /**
     * Only the global configuration is written, under global_config; on failure the error is
     * logged and reported and an empty string is returned.
     */
    public final String toJson() {
        String result = "";
        try {
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put("global_config", globalConfig.toJson());
            result = jsonObject.toString();
        } catch (Exception e) {
            LogHelper.log.error(Log.getStackTraceString(e));
            ErrorReporter.report("toJSON", e);
        }
        return result;
    }
}
