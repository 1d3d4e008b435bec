/*
 * Holds a network-matching rule together with its subscriber IDs, Wi-Fi keys, and metered,
 * roaming, default-network, radio-type and OEM filters. All three constructors end in the
 * eight-argument one, which stores each value in a final field. The other two first map legacy
 * match rules to current ones. The getters return the stored values with no further logic.
 */
package com.transsion.hubsdk.api.net;

public class TranNetworkTemplate {

    /**
     * The -1 constants below are the match-anything values. The short constructor fills roaming,
     * default network, radio type and OEM managed with -1.
     */
    public static final int NETWORK_TYPE_ALL = -1;
    public final static int MATCH_MOBILE_WILDCARD = 6;
    public final static int MATCH_MOBILE = 1;
    public final static int MATCH_WIFI = 4;
    public final static int MATCH_CARRIER = 10;
    public static final int OEM_MANAGED_ALL = -1;
    public static final int ROAMING_ALL = -1;
    public static final int DEFAULT_NETWORK_ALL = -1;
    public static final int METERED_ALL = -1;
    public static final int METERED_NO = 1;
    public static final int METERED_YES = 2;

    private final int mDefaultNetwork;
    private final int mMatchRule;
    private final String[] mMatchSubscriberIds;
    private final String[] mMatchWifiNetworkKeys;
    private final int mMetered;
    private final int mOemManaged;
    private final int mRatType;
    private final int mRoaming;

    /**
     * Example: rule 6 with subscriber "x" and a null key gives rule 1, IDs {"x"}, an empty key
     * array, metered 2 (METERED_YES) and -1 for the rest. A null ID or key becomes an empty array,
     * never null.
     */
    public TranNetworkTemplate(int mMatchRule, String matchSubscriberId, String matchWifiNetworkKey) {
        this(getBackwardsCompatibleMatchRule(mMatchRule),
                matchSubscriberId != null ? new String[]{matchSubscriberId} : new String[0],
                matchWifiNetworkKey != null ? new String[]{matchWifiNetworkKey} : new String[0],
                getMeterednessForBackwardsCompatibility(mMatchRule), -1, -1, -1, -1);
    }

    /**
     * Only matchRule is remapped; metered is used as passed. A null matchSubscriberIds becomes an
     * empty array, but matchWifiKeys is kept as given and may be null.
     */
    public TranNetworkTemplate(int matchRule, String subscriberId, String[] matchSubscriberIds, String[] matchWifiKeys, int metered, int roaming, int defaultNetwork, int ratTypes, int oemManaged, int nameType) {
        this(getBackwardsCompatibleMatchRule(matchRule),
                matchSubscriberIds == null ? new String[0] : matchSubscriberIds,
                matchWifiKeys, metered, roaming, defaultNetwork, ratTypes, oemManaged);
    }

    /**
     * Arrays are stored by reference and the getters return them as they are, so the template and
     * its callers share the same arrays.
     */
    public TranNetworkTemplate(int mMatchRule, String[] mMatchSubscriberIds, String[] mMatchWifiNetworkKeys,
                               int mMetered, int mRoaming, int mDefaultNetwork, int mRatType, int mOemManaged) {
        this.mMatchRule = mMatchRule;
        this.mMatchSubscriberIds = mMatchSubscriberIds;
        this.mMatchWifiNetworkKeys = mMatchWifiNetworkKeys;
        this.mMetered = mMetered;
        this.mRoaming = mRoaming;
        this.mDefaultNetwork = mDefaultNetwork;
        this.mRatType = mRatType;
        this.mOemManaged = mOemManaged;
    }

    /**
     * Maps 6 (MATCH_MOBILE_WILDCARD) to 1 (MATCH_MOBILE) and 7 to 4 (MATCH_WIFI). Any other value,
     * such as 10, passes through unchanged.
     */
    private static int getBackwardsCompatibleMatchRule(int matchRule) {
        if (6 == matchRule) {
            return 1;
        }
        return 7 == matchRule ? 4 : matchRule;
    }

    /**
     * Returns 2 (METERED_YES) when the rule maps to 1 or is 10 (MATCH_CARRIER), and -1
     * (METERED_ALL) otherwise. For example, 6 maps to 1 and so gives 2, while 4 gives -1.
     */
    private static int getMeterednessForBackwardsCompatibility(int matchRule) {
        return (getBackwardsCompatibleMatchRule(matchRule) == 1 || matchRule == 10) ? 2 : -1;

    }

    public int getDefaultNetwork() {
        return this.mDefaultNetwork;
    }

    public String[] getMatchSubscriberIds() {
        return this.mMatchSubscriberIds;
    }

    public String[] getMatchWifiNetworkKeys() {
        return this.mMatchWifiNetworkKeys;
    }

    public int getMetered() {
        return this.mMetered;
    }

    public int getOemManaged() {
        return this.mOemManaged;
    }

    public int getRatType() {
        return this.mRatType;
    }

    public int getRoaming() {
        return this.mRoaming;
    }

    /**
     * Returns the rule after remapping, so a template built with rule 6 reports 1.
     */
    public int getmMatchRule() {
        return this.mMatchRule;
    }
}
