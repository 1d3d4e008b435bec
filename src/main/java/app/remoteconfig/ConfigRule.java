package app.remoteconfig;

import android.text.TextUtils;

import app.config.LogHelper;
import device.info.DeviceInfo;

public final class ConfigRule {
    public long ruleId;
    public String tid;
    public long loadTime;
    public RuleConfig config;

    public ConfigRule() {
        this.config = new RuleConfig();
    }

    /**
     * Stores the given config as is, so a null config makes isDue and isHit throw.
     */
    public ConfigRule(long ruleId, String tid, RuleConfig config) {
        this.ruleId = ruleId;
        this.tid = tid;
        this.config = config;
    }

    /**
     * true when no reload interval is set or the interval has passed since loadTime
     */
    public final boolean isDue(final long currentTime) {
        // An interval of zero means the rule is due on every check.
        if (this.config.reloadInterval == 0) {
            return true;
        } else {
            return currentTime >= (this.loadTime + this.config.reloadInterval);
        }
    }

    /**
     * checks the rollout rate and whether the device hash lies in the configured group range
     */
    public final boolean isHit() {
        // Targeting applies two gates: a per-device sample against userRate and the device hash
        // against the inclusive range groupMin to groupMax.
        int ur = this.config.userRate;
        // 是否为全量发放并且为所有用户可见
        if (ur == 100 && this.config.groupMin == 0 && this.config.groupMax == 100) {
            return true;
        }
        String androidId = LogHelper.deviceId;
        if (TextUtils.isEmpty(androidId)) {
            androidId = DeviceInfo.getAndroidId();
        }
        // With no device id the hash stays at 100, so that device passes the group gate only when
        // groupMax is 100.
        int gaidHash = 100;
        if (!TextUtils.isEmpty(androidId)) {
            // Math.abs of Integer.MIN_VALUE stays negative, so the result can be below zero for
            // that single hash.
            gaidHash = Math.abs(androidId.hashCode()) % 100;
        }
        // This value comes from the device id and rule id, so the same device gets the same result
        // for a rule on every call; localHash < ur means a rate of 0 never passes.
        String sampleSeed = androidId + ":" + this.ruleId;
        long localHash = ((sampleSeed.hashCode() % 100) + 100) % 100;

        if (LogHelper.isDebug()) {
            LogHelper.log.debug("local Hash: " + localHash + "  config urHash: " + ur + " gaidHash = " + gaidHash + " gmin = " +
                    this.config.groupMin + " gmax = " + this.config.groupMax);
        }

        if (localHash < ur) {
            if (gaidHash >= this.config.groupMin && gaidHash <= this.config.groupMax) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }
}
