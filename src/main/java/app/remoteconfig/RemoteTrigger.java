package app.remoteconfig;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import app.config.LogHelper;

import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

/**
 * A polling slot with its rules; rules is copy-on-write so it can be iterated while being
 * replaced.
 */
public final class RemoteTrigger {
    public int slotId;
    public long nextPollTime = -1;
    public long version;
    public int retryTimes = 0;
    public CopyOnWriteArrayList rules;

    public int dimension;
    public String url;
    public String opcode;

    public RemoteTrigger() {
        this.rules = new CopyOnWriteArrayList();
    }

    /**
     * get the trigger rule by the givenRuleId parameter from the {@link #rules} property
     * @return rule or null which depends on whether the rule is found
     */
    public final ConfigRule findRuleById(final long ruleId) {
        // The cast assumes that every element is a ConfigRule; any other type throws
        // ClassCastException.
        for (ConfigRule rule : (Iterable<? extends ConfigRule>) this.rules) {
            if (rule.ruleId == ruleId) {
                return rule;
            }
        }
        return null;
    }

    /**
     * get the trigger rule by the given tid parameter from the {@link #rules} property
     * @return rule or null which depends on whether the rule is found
     */
    public final ConfigRule findRuleByTid(final String tid) {
        for (ConfigRule rule : (Iterable<? extends ConfigRule>) this.rules) {
            // TextUtils.equals treats two nulls as equal, so a null tid matches the first rule
            // without one.
            if (TextUtils.equals(rule.tid, tid)) {
                return rule;
            }
        }
        return null;
    }

    /**
     * A new schedule clears the retry counter.
     */
    public final void scheduleNext(final long nextScheduledTime) {
        this.nextPollTime = nextScheduledTime;
        this.retryTimes = 0;
    }

    /**
     * get the first rule's delay time
     * @return delay time, or 0 when there are no rules
     */
    public final long getFirstDelay() {
        // Only the first rule's delay counts; later rules are ignored.
        if (DataUtils.isEmpty(this.rules)) {
            return 0;
        }
        final ConfigRule configRule = (ConfigRule) this.rules.get(0);
        return configRule.config.delay;
    }

    /**
     * rules and slotId are not serialized, so a round trip through fromJson comes back with
     * neither.
     */
    public final String toJson() {
        try {
            return new JSONObject()
                    .put("npt", this.nextPollTime)
                    .put("rt", this.retryTimes)
                    .put("ver", this.version)
                    .put("dim", this.dimension)
                    .put("url", this.url)
                    .put("opcode", this.opcode)
                    .toString();
        } catch (Exception e) {
            LogHelper.log.error(Log.getStackTraceString(e));
            return null;
        }
    }

    @Nullable
    public static RemoteTrigger fromJson(final String s) {
        if (TextUtils.isEmpty(s)) {
            return null;
        }
        try {
            final JSONObject jsonObject = new JSONObject(s);
            final RemoteTrigger remoteTrigger = new RemoteTrigger();
            // npt, rt and ver are required and any missing key yields null; dim, url and opcode
            // fall back to 0 or an empty string.
            remoteTrigger.nextPollTime = jsonObject.getLong("npt");
            remoteTrigger.retryTimes = jsonObject.getInt("rt");
            remoteTrigger.version = jsonObject.getLong("ver");
            remoteTrigger.dimension = jsonObject.optInt("dim");
            remoteTrigger.url = jsonObject.optString("url");
            remoteTrigger.opcode = jsonObject.optString("opcode");
            return remoteTrigger;
        } catch (Exception e) {
            LogHelper.log.error(Log.getStackTraceString(e));
            return null;
        }
    }
}
