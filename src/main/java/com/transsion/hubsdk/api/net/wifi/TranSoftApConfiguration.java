/*
 * Holds a soft access point configuration whose fields cannot change after construction. The
 * Builder starts either from fixed defaults or from a copy of an existing configuration, its
 * setters chain, and build passes every field to the constructor, which copies both MAC address
 * lists. The constructor and Builder check nothing, so callers must apply the static isBandValid
 * and isChannelBandPairValid helpers themselves. toString prints every field for logging but
 * reports the passphrase only as empty or non-empty.
 */
package com.transsion.hubsdk.api.net.wifi;

import android.net.MacAddress;
import android.text.TextUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public final class TranSoftApConfiguration  {
    /**
     * Each band is a single bit so bands can be combined as a mask, and BAND_ANY is 1|2|4 = 7.
     */
    public static final int BAND_2GHZ = 1;
    public static final int BAND_5GHZ = 2;
    public static final int BAND_6GHZ = 4;
    public static final int BAND_ANY = (BAND_2GHZ | BAND_5GHZ | BAND_6GHZ);
    /**
     * Inclusive channel limits per band, read only by isChannelBandPairValid.
     */
    private static final int MAX_CH_2G_BAND = 14;
    private static final int MAX_CH_5G_BAND = 196;
    private static final int MAX_CH_6G_BAND = 253;
    private static final int MIN_CH_2G_BAND = 1;
    private static final int MIN_CH_5G_BAND = 34;
    private static final int MIN_CH_6G_BAND = 1;
    public static final int PSK_MAX_LEN = 63;
    public static final int PSK_MIN_LEN = 8;
    public static final int SECURITY_TYPE_OPEN = 0;
    public static final int SECURITY_TYPE_WPA2_PSK = 1;
    /**
     * The numeric order differs from the declaration order: SAE transition is 2 and pure SAE is 3.
     */
    public static final int SECURITY_TYPE_WPA3_SAE = 3;
    public static final int SECURITY_TYPE_WPA3_SAE_TRANSITION = 2;
    private static final String TAG = "TranSoftApConfiguration";
    private final boolean mAutoShutdownEnabled;
    private final MacAddress mBssid;
    private final boolean mClientControlByUser;
    private final boolean mHiddenSsid;
    private final String mPassphrase;
    private final String mSsid;
    private final int mBand;
    private final int mChannel;
    private final int mMaxNumberOfClients;
    private final int mSecurityType;
    private final long mShutdownTimeoutMillis;
    /**
     * Both lists are fresh copies made in the constructor, so later changes to the lists handed to
     * the constructor or Builder do not reach this object.
     */
    private final List<MacAddress> mAllowedClientList;
    private final List<MacAddress> mBlockedClientList;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ssid=");
        sb.append(this.mSsid);
        if (this.mBssid != null) {
            sb.append(" \n bssid=");
            sb.append(this.mBssid.toString());
        }
        // TextUtils.isEmpty treats both null and "" as empty, so either prints "<empty>".
        sb.append(" \n Passphrase =").append(TextUtils.isEmpty(this.mPassphrase) ? "<empty>" : "<non-empty>")
                .append(" \n HiddenSsid =").append(this.mHiddenSsid)
                .append(" \n Band =").append(this.mBand)
                .append(" \n Channel =").append(this.mChannel)
                .append(" \n SecurityType=").append(getSecurityType())
                .append(" \n MaxClient=").append(this.mMaxNumberOfClients)
                .append(" \n AutoShutdownEnabled=").append(this.mAutoShutdownEnabled)
                .append(" \n ShutdownTimeoutMillis=").append(this.mShutdownTimeoutMillis)
                .append(" \n ClientControlByUser=").append(this.mClientControlByUser)
                .append(" \n BlockedClientList=").append(this.mBlockedClientList)
                .append(" \n AllowedClientList=").append(this.mAllowedClientList);
        return sb.toString();
    }

    /**
     * Zero is rejected, and so is any bit outside 7. For example, 3 (2 GHz | 5 GHz) is valid, and
     * 8 is invalid because 8 & ~7 = 8.
     */
    public static boolean isBandValid(int band) {
        return band != 0 && (band & ~(BAND_2GHZ | BAND_5GHZ | BAND_6GHZ)) == 0;
    }

    /**
     * Only a single band bit matches a case, so a mask such as 3 falls to default and gives false.
     * For example, channel 36 with BAND_5GHZ is inside 34..196 and gives true, while channel 36
     * with BAND_2GHZ is above 14 and gives false. Channel 0 gives false for every band because
     * each minimum is at least 1.
     */
    public static boolean isChannelBandPairValid(int channel, int band) {
        boolean valid = false;
        switch (band) {
            case BAND_2GHZ:
                valid = channel >= MIN_CH_2G_BAND && channel <= MAX_CH_2G_BAND;
                break;
            case BAND_5GHZ:
                valid = channel >= MIN_CH_5G_BAND && channel <= MAX_CH_5G_BAND;
                break;
            case BAND_6GHZ:
                valid = channel >= MIN_CH_6G_BAND && channel <= MAX_CH_6G_BAND;
                break;
            default:
                break;
        }
        return valid;
    }

    /**
     * SOURCE retention means these annotations are dropped at compile time and have no runtime
     * effect.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SecurityType {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface BandType {
    }

    /**
     * No value is checked here. Both lists must be non-null because new ArrayList<>(null) throws
     * NullPointerException.
     */
    public TranSoftApConfiguration(String ssid, MacAddress bssid, String passphrase,
                               boolean hiddenSsid, int band, int channel, int securityType,
                               int maxNumberOfClients, boolean shutdownTimeoutEnable,
                               long shutdownTimeoutMillis, boolean clientControlByUser,
                               List<MacAddress> blockedList, List<MacAddress> allowedList
    ) {
        mSsid = ssid;
        mBssid = bssid;
        mPassphrase = passphrase;
        mHiddenSsid = hiddenSsid;
        mBand = band;
        mChannel = channel;
        mSecurityType = securityType;
        mMaxNumberOfClients = maxNumberOfClients;
        mAutoShutdownEnabled = shutdownTimeoutEnable;
        mShutdownTimeoutMillis = shutdownTimeoutMillis;
        mClientControlByUser = clientControlByUser;
        mBlockedClientList = new ArrayList<>(blockedList);
        mAllowedClientList = new ArrayList<>(allowedList);
    }

    public List<MacAddress> getAllowedClientList() {
        return mAllowedClientList;
    }

    public int getBand() {
        return mBand;
    }
    public List<MacAddress> getBlockedClientList() {
        return mBlockedClientList;
    }

    public MacAddress getBssid() {
        return mBssid;
    }

    public int getChannel() {
        return mChannel;
    }

    public int getMaxNumberOfClients() {
        return mMaxNumberOfClients;
    }

    public String getPassphrase() {
        return mPassphrase;
    }

    public int getSecurityType() {
        return mSecurityType;
    }

    public long getShutdownTimeoutMillis() {
        return mShutdownTimeoutMillis;
    }

    public String getSsid() {
        return mSsid;
    }

    public boolean isAutoShutdownEnabled() {
        return mAutoShutdownEnabled;
    }

    public boolean isClientControlByUserEnabled() {
        return mClientControlByUser;
    }

    public boolean isHiddenSsid() {
        return mHiddenSsid;
    }

    public static final class Builder {
        private boolean mAutoShutdownEnabled;
        private MacAddress mBssid;
        private boolean mClientControlByUser;
        private boolean mHiddenSsid;
        private String mPassphrase;
        private String mSsid;
        private int mBand;
        private int mChannel;
        private int mMaxNumberOfClients;
        private int mSecurityType;
        private long mShutdownTimeoutMillis;
        private List<MacAddress> mAllowedClientList;
        private List<MacAddress> mBlockedClientList;

        /**
         * Defaults are 2.4 GHz, channel 0, open security, no SSID, BSSID or passphrase, auto
         * shutdown on with a 0 ms timeout, and empty client lists.
         */
        public Builder() {
            mSsid = null;
            mBssid = null;
            mPassphrase = null;
            mHiddenSsid = false;
            mBand = BAND_2GHZ;
            mChannel = 0;
            mMaxNumberOfClients = 0;
            mSecurityType = SECURITY_TYPE_OPEN;

            mAutoShutdownEnabled = true;
            mShutdownTimeoutMillis = 0;
            mClientControlByUser = false;
            mBlockedClientList = new ArrayList<>();
            mAllowedClientList = new ArrayList<>();
        }

        /**
         * The lists are copied so that editing this builder leaves the source configuration
         * untouched; all other fields are copied by value or reference.
         */
        public Builder(TranSoftApConfiguration other) {
            mSsid = other.mSsid;
            mBssid = other.mBssid;
            mPassphrase = other.mPassphrase;
            mHiddenSsid = other.mHiddenSsid;
            mBand = other.mBand;
            mChannel = other.mChannel;
            mMaxNumberOfClients = other.mMaxNumberOfClients;
            mSecurityType = other.mSecurityType;
            mAutoShutdownEnabled = other.mAutoShutdownEnabled;
            mShutdownTimeoutMillis = other.mShutdownTimeoutMillis;
            mClientControlByUser = other.mClientControlByUser;
            mBlockedClientList = new ArrayList<>(other.mBlockedClientList);
            mAllowedClientList = new ArrayList<>(other.mAllowedClientList);
        }

        /**
         * The constructor copies the builder's lists, so reusing or editing the builder after
         * build does not change configurations already built.
         */
        public TranSoftApConfiguration build() {
            return new TranSoftApConfiguration(mSsid, mBssid, mPassphrase, mHiddenSsid,
                    mBand, mChannel, mSecurityType, mMaxNumberOfClients,
                    mAutoShutdownEnabled, mShutdownTimeoutMillis, mClientControlByUser,
                    mBlockedClientList, mAllowedClientList);
        }
        /**
         * A null list throws NullPointerException from the ArrayList copy.
         */
        public Builder setAllowedClientList(List<MacAddress> clientList) {
            mAllowedClientList = new ArrayList<>(clientList);
            return this;
        }

        public Builder setAutoShutdownEnabled(boolean enable) {
            mAutoShutdownEnabled = enable;
            return this;
        }
        /**
         * Setting the band clears the channel to 0. Calling setBand after setChannel therefore
         * drops the chosen channel, while setChannel afterwards keeps it.
         */
        public Builder setBand(int band) {
            mBand = band;
            mChannel = 0;
            return this;
        }
        public Builder setBlockedClientList(List<MacAddress> clientList) {
            mBlockedClientList = new ArrayList<>(clientList);
            return this;
        }

        public Builder setBssid(MacAddress bssid) {
            mBssid = bssid;
            return this;
        }

        /**
         * Band and channel are stored together without checking them as a pair.
         */
        public Builder setChannel(int channel, int band) {
            mBand = band;
            mChannel = channel;
            return this;
        }

        public Builder setClientControlByUserEnabled(boolean isEnabled) {
            mClientControlByUser = isEnabled;
            return this;
        }
        public Builder setHiddenSsid(boolean hiddenSsid) {
            mHiddenSsid = hiddenSsid;
            return this;
        }

        public Builder setMaxNumberOfClients(int maxNumberOfClients) {
            mMaxNumberOfClients = maxNumberOfClients;
            return this;
        }

        /**
         * Security type and passphrase are stored together, with no length check against
         * PSK_MIN_LEN or PSK_MAX_LEN.
         */
        public Builder setPassphrase(String passphrase, int securityType) {
            mSecurityType = securityType;
            mPassphrase = passphrase;
            return this;
        }
        public Builder setShutdownTimeoutMillis(long timeoutMillis) {
            mShutdownTimeoutMillis = timeoutMillis;
            return this;
        }

        public Builder setSsid(String ssid) {
            mSsid = ssid;
            return this;
        }

    }
}
