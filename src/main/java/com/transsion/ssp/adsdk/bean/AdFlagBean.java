/*
 * Holds the ad-switch configuration that AdUtils parses from the remote-config string stored under
 * the ad_flag key. The outer bean carries a success code, a message, an update time and two
 * integer flags, and nests AdsConfigBean with per-placement booleans and two dialog intervals. The
 * field names match the snake_case preference keys that AdUtils stores the values under. AdUtils
 * copies ad_flag, ad_flag_os and the nested values to preferences and does not read suc, msg or
 * config_update_time.
 */
package com.transsion.ssp.adsdk.bean;

public class AdFlagBean {

    private int suc;
    private String msg;
    private int config_update_time;
    /**
     * AdUtils stores this under the preference key ad_flag. isAdFlagStatus treats 1 as open, and a
     * key that was never written also counts as open.
     */
    private int ad_flag;
    private int ad_flag_os;
    /**
     * When this object is null, AdUtils' sync throws at the first nested read before apply, so no
     * value from that payload is written then.
     */
    private AdsConfigBean ads_config;

    public int getSuc() {
        return suc;
    }

    public void setSuc(int suc) {
        this.suc = suc;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getConfig_update_time() {
        return config_update_time;
    }

    public void setConfig_update_time(int config_update_time) {
        this.config_update_time = config_update_time;
    }

    public int getAd_flag() {
        return ad_flag;
    }

    public void setAd_flag(int ad_flag) {
        this.ad_flag = ad_flag;
    }

    public int getAd_flag_os() {
        return ad_flag_os;
    }

    public void setAd_flag_os(int ad_flag_os) {
        this.ad_flag_os = ad_flag_os;
    }

    public AdsConfigBean getAds_config() {
        return ads_config;
    }

    public void setAds_config(AdsConfigBean ads_config) {
        this.ads_config = ads_config;
    }

    /**
     * Per-placement switches whose primitive defaults are false and 0. AdUtils' status getters
     * read only the _gp booleans for splash, home native, home dialog and site, plus
     * ad_home_dialog_interval_gp.
     */
    public static class AdsConfigBean {

        private boolean ad_home_native_gp;
        private boolean ad_home_native_os;
        private boolean ad_splash_native_gp;
        private boolean ad_splash_native_os;
        private boolean ad_home_dialog_gp;
        private boolean ad_home_dialog_os;
        private boolean ad_site_gp;
        private boolean ad_site_os;
        /**
         * Stored as is. AdUtils falls back to 12 only when the key was never written, so a fetched
         * 0 is returned as 0.
         */
        private int ad_home_dialog_interval_gp;
        private int ad_home_dialog_interval_os;

        public boolean isAd_splash_native_gp() {
            return ad_splash_native_gp;
        }

        public void setAd_splash_native_gp(boolean ad_splash_native_gp) {
            this.ad_splash_native_gp = ad_splash_native_gp;
        }

        public boolean isAd_splash_native_os() {
            return ad_splash_native_os;
        }

        public void setAd_splash_native_os(boolean ad_splash_native_os) {
            this.ad_splash_native_os = ad_splash_native_os;
        }

        public boolean isAd_site_gp() {
            return ad_site_gp;
        }

        public void setAd_site_gp(boolean ad_site_gp) {
            this.ad_site_gp = ad_site_gp;
        }

        public boolean isAd_site_os() {
            return ad_site_os;
        }

        public void setAd_site_os(boolean ad_site_os) {
            this.ad_site_os = ad_site_os;
        }

        public boolean isAd_home_native_gp() {
            return ad_home_native_gp;
        }

        public void setAd_home_native_gp(boolean ad_home_native_gp) {
            this.ad_home_native_gp = ad_home_native_gp;
        }

        public boolean isAd_home_native_os() {
            return ad_home_native_os;
        }

        public void setAd_home_native_os(boolean ad_home_native_os) {
            this.ad_home_native_os = ad_home_native_os;
        }

        public boolean isAd_home_dialog_gp() {
            return ad_home_dialog_gp;
        }

        public void setAd_home_dialog_gp(boolean ad_home_dialog_gp) {
            this.ad_home_dialog_gp = ad_home_dialog_gp;
        }

        public boolean isAd_home_dialog_os() {
            return ad_home_dialog_os;
        }

        public void setAd_home_dialog_os(boolean ad_home_dialog_os) {
            this.ad_home_dialog_os = ad_home_dialog_os;
        }

        public int getAd_home_dialog_interval_gp() {
            return ad_home_dialog_interval_gp;
        }

        public void setAd_home_dialog_interval_gp(int ad_home_dialog_interval_gp) {
            this.ad_home_dialog_interval_gp = ad_home_dialog_interval_gp;
        }

        public int getAd_home_dialog_interval_os() {
            return ad_home_dialog_interval_os;
        }

        public void setAd_home_dialog_interval_os(int ad_home_dialog_interval_os) {
            this.ad_home_dialog_interval_os = ad_home_dialog_interval_os;
        }
    }
}
