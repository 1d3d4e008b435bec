/*
 * Defines the string keys under which push message fields are stored and looked up, as public
 * static constants on a final class. Callers refer to them as PushMessageKey.KEY_..., and only the
 * string values matter for matching data. The class holds no state and has no methods.
 */
package com.transsion.push.bean;

public final class PushMessageKey {
    /**
     * The tcm_msg_ keys share one prefix. KEY_TCM_MSG_PKG and KEY_TCM_MSG_PKGNAME map to different
     * strings, so they name two separate fields, not aliases.
     */
    public final static String KEY_TCM_MSG_ID = "tcm_msg_id";
    public final static String KEY_TCM_MSG_PKG = "tcm_msg_pkg";
    public final static String KEY_TCM_MSG_TYPE = "tcm_msg_type";
    public final static String KEY_TCM_MSG_PKGNAME = "tcm_msg_pkgname";
    public final static String KEY_TCM_MSG_RPKG = "tcm_msg_rpkg";
    public final static String KEY_TCM_MSG_TIMESTAMP = "tcm_msg_timestamp";

    public final static String KEY_TRANS_DATA = "trans_data";
    public final static String KEY_APP_NAME = "app_name";
    /**
     * The constant name says APP, but the key string is noti_channel_id. The same mismatch holds
     * for KEY_APP_LAYOUT_STYLE_ID and noti_layout_id. Matching goes by the string, so renaming a
     * constant is harmless but editing its value changes which field is read.
     */
    public final static String KEY_APP_CHANNEL_ID = "noti_channel_id";
    public final static String KEY_APP_LAYOUT_STYLE_ID = "noti_layout_id";
    public final static String KEY_DISPLAY_POLICY = "display_policy";
    public final static String KEY_NOTI_TYPE = "noti_type";
    public final static String KEY_NOTI_IS_HEADSUP = "noti_is_headsup";
    public final static String KEY_NOTI_TITLE = "noti_title";
    public final static String KEY_NOTI_TITLE_EX = "noti_title_ex";
    public final static String KEY_NOTI_TXT_EX = "noti_txt_ex";
    public final static String KEY_NOTI_EX_TYPE = "noti_ex_type";
    public final static String KEY_NOTI_IMG_EX = "noti_img_ex";
    public final static String KEY_NOTI_DESC = "noti_desc";
    public final static String KEY_NOTI_ICON = "noti_icon";
    public final static String KEY_NOTI_IMG = "noti_img";
    public final static String KEY_NOTI_BTN = "noti_btn";
    public final static String KEY_NOTI_OPEN_TYPE = "noti_open_type";
    public final static String KEY_NOTI_OPEN_CONTENT = "noti_open_content";
    public final static String KEY_NOTI_SMALL_ICON = "noti_small_icon";
    public final static String KEY_NOTI_SMALL_ICON_COLOR = "noti_small_icon_color";
    public final static String KEY_NOTI_CLICK_URLS = "noti_click_urls";
    public final static String KEY_NOTI_IMP_URLS = "noti_imp_urls";
    /**
     * The value carries the tcm_ prefix even though the constant is named KEY_NOTI_.
     */
    public final static String KEY_NOTI_RETRACE_MSG_ID = "tcm_target_msg_id";

}
