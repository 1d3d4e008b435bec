/*
 * Holds the tracking constants: three integer identifiers, short event names, prefixed custom
 * event names and field keys. The nested interfaces make every field implicitly public static
 * final, so callers write names such as TrackConstants.TrackEvent.USE_AD.
 */
package com.zero.common.event;

public class TrackConstants {

    public static final int AD_POOL = 10310001;
    public static final int AD_CONFIG = 10310002;
    public static final int AD_NETWORK = 10310003;


    /**
     * Short event names that repeat across groups: "req" serves REQUEST_AD_POOL, REQUEST_CONFIG
     * and NETWORK_REQUEST, and "result" serves two result events. A name alone therefore does not
     * show which group it came from.
     */
    public interface TrackEvent {

        String REQUEST_AD_POOL = "req";
        String REQUEST_AD_POOL_RESULT = "result";
        String AD_POOL_FILL = "fill";
        String AD_POOL_EXPIRED = "expired";

        String REQUEST_CONFIG = "req";
        String REQUEST_CONFIG_RESULT = "result";

        String REQUEST_SSP_SERVER = "reqssp";
        String REQUEST_SSP_SERVER_RESPONSE = "ssp_result";

        String NETWORK_REQUEST = "req";
        String NETWORK_AD_CLICK = "click";
        String NETWORK_AD_LOADED = "loaded";
        String NETWORK_AD_IMP = "imp";
        String NETWORK_AD_REWARDED = "rewarded";

        String NETWORK_NATIVE_VIDEO_PLAY = "splay";

        String CANCEL_REQUEST = "cancel";
        String USE_AD = "use";

        String REQUEST_NETWORK_SLOT = "req_all";
        String REQUEST_NETWORK_SLOT_RESPONSE = "req_all_result";

    }

    /**
     * Prefixed counterparts of the TrackEvent names, all distinct within this group. There are no
     * entries here for the SSP response, rewarded or native video play events. Its "ssp_result"
     * value equals TrackEvent.REQUEST_SSP_SERVER_RESPONSE.
     */
    public interface CustomTrackEvent {

        String REQUEST_AD_POOL = "ssp_req";
        String REQUEST_AD_POOL_RESULT = "ssp_result";
        String AD_POOL_FILL = "ssp_fill";
        String AD_POOL_EXPIRED = "ssp_expired";

        String REQUEST_CONFIG = "ssp_config_req";
        String REQUEST_CONFIG_RESULT = "ssp_config_result";

        String REQUEST_SSP_SERVER = "ssp_config_reqssp";

        String NETWORK_REQUEST = "ssp_network_req";
        String NETWORK_AD_CLICK = "ssp_network_click";
        String NETWORK_AD_LOADED = "ssp_network_loaded";
        String NETWORK_AD_IMP = "ssp_network_imp";

        String CANCEL_REQUEST = "ssp_cancel";
        String USE_AD = "ssp_use";

        String REQUEST_NETWORK_SLOT = "spp_req_all";
        String REQUEST_NETWORK_SLOT_RESPONSE = "ssp_req_all_result";

    }

    /**
     * Key strings for fields attached to events, several of them abbreviated; use the constants
     * rather than the literals so the keys stay identical everywhere.
     */
    public interface TrackField {
        String PMID = "pmid";
        String CID = "cid";
        String RID = "rid";
        String SID = "sid";
        String CODE = "code";
        String AID = "aid";
        String CCODE = "ccode";
        String NW = "nw";
        String NET_TYPE = "net_type";
        String APP_VERSION = "app_v";
        String SDK_VERSION = "sdk_v";
        String TK = "tk";
        String COST = "cost";
        String AD_TYPE = "ad_type";

    }
}
