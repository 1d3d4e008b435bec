/*
 * Declares a parcelable network-match template made of a match rule (one of the MATCH_ constants),
 * subscriber-ID and Wi-Fi key arrays, and int filters for RAT type, metered, roaming, default
 * network and OEM-managed state, read back through getters. Every constructor and method body here
 * throws a RuntimeException, so from this code only the static constants can be used.
 */
package com.transsion.hubsdk.net;

import android.annotation.NonNull;
import android.os.Parcel;
import android.os.Parcelable;

public class TranNetworkTemplate implements Parcelable {

    public static final int MATCH_MOBILE = 1;
    public static final int MATCH_WIFI = 4;
    public static final int MATCH_MOBILE_WILDCARD = 6;
    public static final int MATCH_CARRIER = 10;
    /**
     * NETWORK_TYPE_ALL and the other -1 constants are the ALL values for their int fields;
     * METERED_YES and METERED_NO are the two specific metered values.
     */
    public static final int NETWORK_TYPE_ALL = -1;
    public static final int METERED_ALL = -1;
    public static final int METERED_YES = 2;
    public static final int METERED_NO = 1;
    public static final int ROAMING_ALL = -1;
    public static final int DEFAULT_NETWORK_ALL = -1;
    public static final int OEM_MANAGED_ALL = -1;

    @NonNull
    public static final Parcelable.Creator<TranNetworkTemplate> CREATOR = null;

    /**
     * Shortest form: a match rule with a single subscriber ID and Wi-Fi key rather than arrays.
     */
    public TranNetworkTemplate(int matchRule, String subscriberId, String wifiNetworkKey) {
        throw new RuntimeException("Stub!");
    }

    /**
     * Fullest form: a single subscriberId, both match arrays, the five int filters and a subId.
     */
    public TranNetworkTemplate(int matchRule, String subscriberId,
                               String[] matchSubscriberIds, String[] matchWifiNetworkKeys, int ratType,
                               int metered, int roaming, int defaultNetwork, int oemManaged,
                               int subId) {
        throw new RuntimeException("Stub!");
    }

    /**
     * Same fields as the fullest constructor without the single subscriberId and subId.
     */
    public TranNetworkTemplate(int matchRule,
                               String[] matchSubscriberIds, String[] matchWifiNetworkKeys, int ratType,
                               int metered, int roaming, int defaultNetwork, int oemManaged) {
        throw new RuntimeException("Stub!");
    }

    @Override
    public int describeContents() {
        throw new RuntimeException("Stub!");
    }

    /**
     * The getters cover the match rule, both arrays and the five int filters; none returns the
     * single subscriberId or subId.
     */
    public int getmMatchRule() {
        throw new RuntimeException("Stub!");
    }

    public String[] getmMatchSubscriberIds() {
        throw new RuntimeException("Stub!");
    }

    public String[] getmMatchWifiNetworkKeys() {
        throw new RuntimeException("Stub!");
    }

    public int getmRatType() {
        throw new RuntimeException("Stub!");
    }

    public int getmMetered() {
        throw new RuntimeException("Stub!");
    }

    public int getmRoaming() {
        throw new RuntimeException("Stub!");
    }

    public int getmDefaultNetwork() {
        throw new RuntimeException("Stub!");
    }

    public int getmOemManaged() {
        throw new RuntimeException("Stub!");
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        throw new RuntimeException("Stub!");
    }
}
