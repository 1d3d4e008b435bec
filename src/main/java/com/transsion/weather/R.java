package com.transsion.weather;

public final class R {
  private R() {}

  public static final class anim {
    
    public static final int bottom_in = 0x7f01000c;
    
    public static final int bottom_out = 0x7f01000d;
    
    public static final int none = 0x7f010030;

    private anim() {}
  }

  public static final class array {
    
    public static final int api_env_array = 0x7f030000;
    
    public static final int weeknames = 0x7f030001;

    private array() {}
  }

  public static final class attr {
    
    public static final int app_bg = 0x7f040051;
    
    public static final int clickable = 0x7f0400f3;
    
    public static final int empty_image_text_distance = 0x7f0401ae;
    
    public static final int hasItemText = 0x7f04023c;
    
    public static final int lineColor = 0x7f0402f8;
    
    public static final int line_in_notification = 0x7f0402fb;
    
    public static final int node = 0x7f0403ad;
    
    public static final int nodeDescribeColor = 0x7f0403ae;
    
    public static final int nodeDescribeSize = 0x7f0403af;
    
    public static final int nodeGap = 0x7f0403b0;
    
    public static final int report_recycler_view_start_end = 0x7f040466;
    
    public static final int setting_about_margin_start = 0x7f040482;
    
    public static final int setting_item_bg = 0x7f040483;
    
    public static final int setting_item_bg_with_press = 0x7f040484;
    
    public static final int setting_item_inner_start_end = 0x7f040485;
    
    public static final int setting_item_start_end = 0x7f040486;
    
    public static final int setting_item_top_bottom = 0x7f040487;
    
    public static final int setting_line_holder_height = 0x7f040488;
    
    public static final int setting_notification_rv_padding = 0x7f040489;
    
    public static final int switchWidth = 0x7f0404ea;
    
    public static final int top_city_margin_start = 0x7f04057f;
    
    public static final int view_line_color = 0x7f0405a6;

    private attr() {}
  }

  public static final class color {
    
    public static final int bg_snack_bar = 0x7f060021;
    
    public static final int bg_trans_hour_tab_checked = 0x7f060022;
    
    public static final int bg_trans_hour_tab_uncheck = 0x7f060023;
    
    public static final int black = 0x7f060024;
    
    public static final int blue_2278FF = 0x7f060025;
    
    public static final int blue_button = 0x7f060026;
    
    public static final int c4983FF = 0x7f06002f;
    
    public static final int card_line_color = 0x7f060030;
    
    public static final int city_empty = 0x7f060035;
    
    public static final int dedede70 = 0x7f060042;
    
    public static final int gray_ECECEC = 0x7f060071;
    
    public static final int guide_name = 0x7f060072;
    
    public static final int home_icon_color = 0x7f060075;
    
    public static final int home_icon_color_white = 0x7f060076;
    
    public static final int hot_city_unselect_color = 0x7f060077;
    
    public static final int icon_check_enable_color = 0x7f060078;
    
    public static final int item_hot_city_bg = 0x7f060079;
    
    public static final int item_hot_city_bg_pressed = 0x7f06007a;
    
    public static final int line_hios = 0x7f060081;
    
    public static final int line_in_notification_hios = 0x7f060082;
    
    public static final int line_in_notification_xos = 0x7f060083;
    
    public static final int line_xos = 0x7f060084;
    
    public static final int manager_city_navigation_bar_color = 0x7f0601d4;
    
    public static final int normal_icon_color = 0x7f06028e;
    
    public static final int normal_icon_toggle_color = 0x7f06028f;
    
    public static final int purple_200 = 0x7f06039f;
    
    public static final int purple_500 = 0x7f0603a0;
    
    public static final int purple_700 = 0x7f0603a1;
    
    public static final int rain_possibility = 0x7f0603a2;
    
    public static final int recycle_item_bg_hios = 0x7f0603a3;
    
    public static final int recycle_item_bg_xos = 0x7f0603a4;
    
    public static final int report = 0x7f0603a5;
    
    public static final int report_background = 0x7f0603a6;
    
    public static final int report_condition = 0x7f0603a7;
    
    public static final int report_input = 0x7f0603a8;
    
    public static final int report_input_background = 0x7f0603a9;
    
    public static final int report_input_no_content = 0x7f0603aa;
    
    public static final int report_input_text_color = 0x7f0603ab;
    
    public static final int report_item_normal = 0x7f0603ac;
    
    public static final int report_quit_cancel = 0x7f0603ad;
    
    public static final int report_quit_cancel_bg = 0x7f0603ae;
    
    public static final int report_quit_giveup = 0x7f0603af;
    
    public static final int report_quit_message = 0x7f0603b0;
    
    public static final int report_tip = 0x7f0603b1;
    
    public static final int se_report_num = 0x7f0603b4;
    
    public static final int se_report_submit = 0x7f0603b5;
    
    public static final int se_report_weather = 0x7f0603b6;
    
    public static final int search_box_bg = 0x7f0603b7;
    
    public static final int setting = 0x7f0603bc;
    
    public static final int setting_background = 0x7f0603bd;
    
    public static final int setting_temperature_dialog_background = 0x7f0603be;
    
    public static final int setting_temperature_dialog_cancel = 0x7f0603bf;
    
    public static final int teal_200 = 0x7f0603d1;
    
    public static final int teal_700 = 0x7f0603d2;
    
    public static final int trans_12 = 0x7f0603d5;
    
    public static final int trans_75 = 0x7f0603d6;
    
    public static final int waring_mask_bg = 0x7f0603d8;
    
    public static final int waring_view_bg = 0x7f0603d9;
    
    public static final int white = 0x7f0603db;
    
    public static final int widget_secondary_color = 0x7f0603dc;
    
    public static final int widget_shadow_color = 0x7f0603dd;
    
    public static final int widget_title_shadow_color = 0x7f0603de;

    private color() {}
  }

  public static final class dimen {
    
    public static final int add_city_icon_back_width = 0x7f070051;
    
    public static final int add_city_title_height = 0x7f070052;
    
    public static final int back_icon_margin_start = 0x7f070055;
    
    public static final int empty_image_text_distance_hios = 0x7f07009d;
    
    public static final int empty_image_text_distance_xos = 0x7f07009e;
    
    public static final int not_city_animation_height = 0x7f0702c0;
    
    public static final int not_city_margin_top = 0x7f0702c1;
    
    public static final int radius_widget_ios = 0x7f0703ec;
    
    public static final int report_recycler_view_start_end_hios = 0x7f0703ed;
    
    public static final int report_recycler_view_start_end_xos = 0x7f0703ee;
    
    public static final int search_box_enter_margin_end = 0x7f0703ef;
    
    public static final int search_box_enter_margin_start = 0x7f0703f0;
    
    public static final int search_box_exit_margin_end = 0x7f0703f1;
    
    public static final int search_box_exit_margin_start = 0x7f0703f2;
    
    public static final int search_text_height = 0x7f0703f3;
    
    public static final int setting_about_margin_start_hios = 0x7f0703f4;
    
    public static final int setting_about_margin_start_xos = 0x7f0703f5;
    
    public static final int setting_item_inner_start_end_hios = 0x7f0703f6;
    
    public static final int setting_item_inner_start_end_xos = 0x7f0703f7;
    
    public static final int setting_item_start_end_hios = 0x7f0703f8;
    
    public static final int setting_item_start_end_xos = 0x7f0703f9;
    
    public static final int setting_item_start_top_bottom_hios = 0x7f0703fa;
    
    public static final int setting_item_start_top_bottom_xos = 0x7f0703fb;
    
    public static final int setting_line_holder_height_hios = 0x7f0703fc;
    
    public static final int setting_line_holder_height_xos = 0x7f0703fd;
    
    public static final int setting_notification_rv_padding_hios = 0x7f0703fe;
    
    public static final int setting_notification_rv_padding_xos = 0x7f0703ff;
    
    public static final int tab_item_size = 0x7f07040a;
    
    public static final int tool_bar_title_height = 0x7f07040c;
    
    public static final int toolbar_title_margin_end = 0x7f07040d;
    
    public static final int toolbar_title_margin_icon = 0x7f07040e;
    
    public static final int toolbar_title_text_size = 0x7f07040f;
    
    public static final int top_tab_text_normal_size = 0x7f070418;
    
    public static final int widget_5_2_weather_hour_size = 0x7f07041f;
    
    public static final int widget_weather_image_size = 0x7f070420;

    private dimen() {}
  }

  public static final class drawable {
    
    public static final int city_empty_itel = 0x7f080114;
    
    public static final int edit_text_cursor = 0x7f08012f;
    
    public static final int ic_arrow_right = 0x7f080133;
    
    public static final int ic_back = 0x7f080134;
    
    public static final int ic_cancel = 0x7f080135;
    
    public static final int ic_city_add = 0x7f080136;
    
    public static final int ic_city_add_white = 0x7f080137;
    
    public static final int ic_city_mgr = 0x7f080138;
    
    public static final int ic_city_unselect = 0x7f080139;
    
    public static final int ic_close = 0x7f08013c;
    
    public static final int ic_cloudy = 0x7f08013d;
    
    public static final int ic_cloudy_white = 0x7f08013e;
    
    public static final int ic_days_info = 0x7f08013f;
    
    public static final int ic_delete = 0x7f080140;
    
    public static final int ic_drag = 0x7f080141;
    
    public static final int ic_empty_content = 0x7f080142;
    
    public static final int ic_empty_network = 0x7f080143;
    
    public static final int ic_exchange = 0x7f080144;
    
    public static final int ic_hours = 0x7f080145;
    
    public static final int ic_indicator_location_failed = 0x7f080146;
    
    public static final int ic_indicator_location_selected = 0x7f080147;
    
    public static final int ic_indicator_selected = 0x7f080148;
    
    public static final int ic_info_air = 0x7f080149;
    
    public static final int ic_info_humidity = 0x7f08014a;
    
    public static final int ic_info_rain = 0x7f08014b;
    
    public static final int ic_info_sunrise = 0x7f08014c;
    
    public static final int ic_info_ultraviolet = 0x7f08014d;
    
    public static final int ic_info_wind = 0x7f08014e;
    
    public static final int ic_life = 0x7f080151;
    
    public static final int ic_life_10_makeup = 0x7f080152;
    
    public static final int ic_life_11_car = 0x7f080153;
    
    public static final int ic_life_1_sun = 0x7f080154;
    
    public static final int ic_life_2_comfort = 0x7f080155;
    
    public static final int ic_life_3_sport = 0x7f080156;
    
    public static final int ic_life_4_cloth = 0x7f080157;
    
    public static final int ic_life_5_cold = 0x7f080158;
    
    public static final int ic_life_6_travel = 0x7f080159;
    
    public static final int ic_life_7_breathe = 0x7f08015a;
    
    public static final int ic_life_8_insect = 0x7f08015b;
    
    public static final int ic_life_9_drive = 0x7f08015c;
    
    public static final int ic_location_hot_city = 0x7f08015d;
    
    public static final int ic_more = 0x7f080161;
    
    public static final int ic_more_setting = 0x7f080162;
    
    public static final int ic_more_white = 0x7f080163;
    
    public static final int ic_new_search = 0x7f080168;
    
    public static final int ic_no_location_service = 0x7f080169;
    
    public static final int ic_no_network = 0x7f08016a;
    
    public static final int ic_notification_small_icon = 0x7f08016b;
    
    public static final int ic_overcast = 0x7f08016c;
    
    public static final int ic_overcast_white = 0x7f08016d;
    
    public static final int ic_rain_big = 0x7f08016e;
    
    public static final int ic_rain_big_white = 0x7f08016f;
    
    public static final int ic_refresh_failed = 0x7f080170;
    
    public static final int ic_refresh_success = 0x7f080171;
    
    public static final int ic_report_cloudy_hios = 0x7f080172;
    
    public static final int ic_report_cloudy_xos = 0x7f080173;
    
    public static final int ic_report_more_hios = 0x7f080174;
    
    public static final int ic_report_more_xos = 0x7f080175;
    
    public static final int ic_report_overcast_hios = 0x7f080176;
    
    public static final int ic_report_overcast_xos = 0x7f080177;
    
    public static final int ic_report_rain_hios = 0x7f080178;
    
    public static final int ic_report_rain_xos = 0x7f080179;
    
    public static final int ic_report_snow_hios = 0x7f08017a;
    
    public static final int ic_report_snow_xos = 0x7f08017b;
    
    public static final int ic_select = 0x7f08017d;
    
    public static final int ic_select_fill = 0x7f08017e;
    
    public static final int ic_select_fill_blue = 0x7f08017f;
    
    public static final int ic_select_white = 0x7f080180;
    
    public static final int ic_selected = 0x7f080181;
    
    public static final int ic_setting = 0x7f080182;
    
    public static final int ic_setting_more = 0x7f080183;
    
    public static final int ic_snow_big = 0x7f080184;
    
    public static final int ic_snow_big_white = 0x7f080185;
    
    public static final int ic_sun = 0x7f080186;
    
    public static final int ic_unselect = 0x7f080188;
    
    public static final int ic_unselect_disable = 0x7f080189;
    
    public static final int ic_unselected_item = 0x7f08018a;
    
    public static final int ic_warning = 0x7f08018b;
    
    public static final int ic_weather_more = 0x7f08018c;
    
    public static final int ic_widget_location = 0x7f08018d;
    
    public static final int ic_widget_location_local = 0x7f08018e;
    
    public static final int img_empty_cites = 0x7f0801eb;
    
    public static final int img_no_data = 0x7f0801ef;
    
    public static final int img_no_network = 0x7f0801f0;
    
    public static final int img_scroll_tips = 0x7f0801f2;
    
    public static final int inset_keyboard = 0x7f0801f7;
    
    public static final int logo = 0x7f0801f8;
    
    public static final int se_report_cloudy_hios = 0x7f08033b;
    
    public static final int se_report_cloudy_xos = 0x7f08033c;
    
    public static final int se_report_more_hios = 0x7f08033d;
    
    public static final int se_report_more_xos = 0x7f08033e;
    
    public static final int se_report_overcast_hios = 0x7f08033f;
    
    public static final int se_report_overcast_xos = 0x7f080340;
    
    public static final int se_report_rain_hios = 0x7f080341;
    
    public static final int se_report_rain_xos = 0x7f080342;
    
    public static final int se_report_snow_hios = 0x7f080343;
    
    public static final int se_report_snow_xos = 0x7f080344;
    
    public static final int se_report_temperature = 0x7f080345;
    
    public static final int se_report_weather = 0x7f080346;
    
    public static final int se_switch_track = 0x7f080347;
    
    public static final int se_widget_edit = 0x7f080348;
    
    public static final int selector_color_hot_city = 0x7f080349;
    
    public static final int selector_hot_city_bg = 0x7f08034a;
    
    public static final int setting_item_bg_hios = 0x7f08034b;
    
    public static final int setting_item_bg_hios_press = 0x7f08034c;
    
    public static final int setting_item_bg_press_effect_hios = 0x7f08034d;
    
    public static final int setting_item_bg_press_effect_xos = 0x7f08034e;
    
    public static final int setting_item_bg_xos = 0x7f08034f;
    
    public static final int setting_item_bg_xos_press = 0x7f080350;
    
    public static final int sh_city_card = 0x7f08035c;
    
    public static final int sh_city_card_grey = 0x7f08035d;
    
    public static final int sh_empty = 0x7f08035e;
    
    public static final int sh_hour_card = 0x7f08035f;
    
    public static final int sh_hour_title_card_checked = 0x7f080360;
    
    public static final int sh_hour_title_card_uncheck = 0x7f080361;
    
    public static final int sh_red_dot = 0x7f080362;
    
    public static final int sh_scroll_bar = 0x7f080363;
    
    public static final int sh_search_bg = 0x7f080364;
    
    public static final int sh_switch_thumb = 0x7f080365;
    
    public static final int sh_warning_card = 0x7f080366;
    
    public static final int sh_widget_initial = 0x7f080367;
    
    public static final int splash_icon = 0x7f080368;
    
    public static final int widget_2_1_cloud = 0x7f08036e;
    
    public static final int widget_2_1_cloudy = 0x7f08036f;
    
    public static final int widget_2_1_dusty = 0x7f080370;
    
    public static final int widget_2_1_empty = 0x7f080371;
    
    public static final int widget_2_1_foggy = 0x7f080372;
    
    public static final int widget_2_1_hailstone = 0x7f080373;
    
    public static final int widget_2_1_night = 0x7f080374;
    
    public static final int widget_2_1_preview = 0x7f080375;
    
    public static final int widget_2_1_rain = 0x7f080376;
    
    public static final int widget_2_1_snow = 0x7f080377;
    
    public static final int widget_2_1_sunny = 0x7f080378;
    
    public static final int widget_2_1_thunder = 0x7f080379;
    
    public static final int widget_2_2_cloud = 0x7f08037a;
    
    public static final int widget_2_2_cloudy = 0x7f08037b;
    
    public static final int widget_2_2_dusty = 0x7f08037c;
    
    public static final int widget_2_2_empty = 0x7f08037d;
    
    public static final int widget_2_2_foggy = 0x7f08037e;
    
    public static final int widget_2_2_hailstone = 0x7f08037f;
    
    public static final int widget_2_2_night = 0x7f080380;
    
    public static final int widget_2_2_preview = 0x7f080381;
    
    public static final int widget_2_2_rain = 0x7f080382;
    
    public static final int widget_2_2_snow = 0x7f080383;
    
    public static final int widget_2_2_sunny = 0x7f080384;
    
    public static final int widget_2_2_thunder = 0x7f080385;
    
    public static final int widget_4_2_empty = 0x7f080386;
    
    public static final int widget_5_2_double_city_preview = 0x7f080387;
    
    public static final int widget_5_2_triple_preview = 0x7f080388;
    
    public static final int widget_blur_cloud = 0x7f080389;
    
    public static final int widget_blur_cloudy = 0x7f08038a;
    
    public static final int widget_blur_dusty = 0x7f08038b;
    
    public static final int widget_blur_foggy = 0x7f08038c;
    
    public static final int widget_blur_hailstone = 0x7f08038d;
    
    public static final int widget_blur_night = 0x7f08038e;
    
    public static final int widget_blur_preview = 0x7f08038f;
    
    public static final int widget_blur_rain = 0x7f080390;
    
    public static final int widget_blur_snow = 0x7f080391;
    
    public static final int widget_blur_sunny = 0x7f080392;
    
    public static final int widget_blur_thunder = 0x7f080393;
    
    public static final int widget_day_preview = 0x7f080394;
    
    public static final int widget_home_living_preview = 0x7f080395;
    
    public static final int widget_home_rt_preview = 0x7f080396;
    
    public static final int widget_hour_cloud = 0x7f080397;
    
    public static final int widget_hour_cloudy = 0x7f080398;
    
    public static final int widget_hour_dusty = 0x7f080399;
    
    public static final int widget_hour_foggy = 0x7f08039a;
    
    public static final int widget_hour_hailstone = 0x7f08039b;
    
    public static final int widget_hour_night = 0x7f08039c;
    
    public static final int widget_hour_preview = 0x7f08039d;
    
    public static final int widget_hour_rain = 0x7f08039e;
    
    public static final int widget_hour_snow = 0x7f08039f;
    
    public static final int widget_hour_sunny = 0x7f0803a0;
    
    public static final int widget_hour_thunder = 0x7f0803a1;
    
    public static final int widget_lifeindex_preview = 0x7f0803a2;

    private drawable() {}
  }

  public static final class id {
    
    public static final int action_city_add = 0x7f0a003e;
    
    public static final int action_city_mgr = 0x7f0a003f;
    
    public static final int action_remove = 0x7f0a0049;
    
    public static final int action_settings = 0x7f0a004a;
    
    public static final int add_city_layout = 0x7f0a0050;
    
    public static final int btn_agree = 0x7f0a0077;
    
    public static final int btn_cancel = 0x7f0a0078;
    
    public static final int btn_modify = 0x7f0a0079;
    
    public static final int btn_open = 0x7f0a007c;
    
    public static final int card_life = 0x7f0a0084;
    
    public static final int card_view = 0x7f0a0085;
    
    public static final int check_box = 0x7f0a0090;
    
    public static final int cl_set1 = 0x7f0a0096;
    
    public static final int cl_set2 = 0x7f0a0097;
    
    public static final int cl_toolbar = 0x7f0a0098;
    
    public static final int container_cl = 0x7f0a00a4;
    
    public static final int day_card = 0x7f0a00b8;
    
    public static final int day_chart_view = 0x7f0a00b9;
    
    public static final int dot = 0x7f0a00d1;
    
    public static final int et_advise = 0x7f0a00e8;
    
    public static final int et_base_url = 0x7f0a00e9;
    
    public static final int et_reason = 0x7f0a00ea;
    
    public static final int et_search_text = 0x7f0a00eb;
    
    public static final int fg_content = 0x7f0a00f1;
    
    public static final int fl_text_container = 0x7f0a00fc;
    
    public static final int foot_bar = 0x7f0a0103;
    
    public static final int guideline = 0x7f0a0114;
    
    public static final int hour_card = 0x7f0a011f;
    
    public static final int hour_chart_view = 0x7f0a0120;
    
    public static final int hour_tab_title_rv = 0x7f0a0121;
    
    public static final int icon_iv = 0x7f0a0125;
    
    public static final int iv = 0x7f0a013a;
    
    public static final int iv_accurate = 0x7f0a013b;
    
    public static final int iv_add = 0x7f0a013c;
    
    public static final int iv_anima_bg = 0x7f0a013d;
    
    public static final int iv_back = 0x7f0a013e;
    
    public static final int iv_bg = 0x7f0a013f;
    
    public static final int iv_check = 0x7f0a0140;
    
    public static final int iv_city_mgr = 0x7f0a0141;
    
    public static final int iv_cloth = 0x7f0a0142;
    
    public static final int iv_cold = 0x7f0a0143;
    
    public static final int iv_colder = 0x7f0a0144;
    
    public static final int iv_desc = 0x7f0a0145;
    
    public static final int iv_desc_right = 0x7f0a0146;
    
    public static final int iv_drag = 0x7f0a0147;
    
    public static final int iv_empty = 0x7f0a0148;
    
    public static final int iv_empty_image = 0x7f0a0149;
    
    public static final int iv_finish = 0x7f0a014a;
    
    public static final int iv_gaussian = 0x7f0a014b;
    
    public static final int iv_hour_1 = 0x7f0a014c;
    
    public static final int iv_hour_2 = 0x7f0a014d;
    
    public static final int iv_hour_3 = 0x7f0a014e;
    
    public static final int iv_hour_4 = 0x7f0a014f;
    
    public static final int iv_hour_5 = 0x7f0a0150;
    
    public static final int iv_hour_6 = 0x7f0a0151;
    
    public static final int iv_hour_card_bg = 0x7f0a0152;
    
    public static final int iv_icon = 0x7f0a0153;
    
    public static final int iv_image = 0x7f0a0154;
    
    public static final int iv_itel = 0x7f0a0155;
    
    public static final int iv_location = 0x7f0a0156;
    
    public static final int iv_location_right = 0x7f0a0157;
    
    public static final int iv_more = 0x7f0a0158;
    
    public static final int iv_notification = 0x7f0a0159;
    
    public static final int iv_report = 0x7f0a015a;
    
    public static final int iv_right = 0x7f0a015b;
    
    public static final int iv_search_clear = 0x7f0a015c;
    
    public static final int iv_setting = 0x7f0a015d;
    
    public static final int iv_sport = 0x7f0a015e;
    
    public static final int iv_terms = 0x7f0a015f;
    
    public static final int iv_travel = 0x7f0a0160;
    
    public static final int iv_unit = 0x7f0a0161;
    
    public static final int iv_update = 0x7f0a0162;
    
    public static final int iv_user_agreement = 0x7f0a0163;
    
    public static final int iv_wanner = 0x7f0a0164;
    
    public static final int iv_waring = 0x7f0a0165;
    
    public static final int iv_waring_mask = 0x7f0a0166;
    
    public static final int iv_weather = 0x7f0a0167;
    
    public static final int iv_weather_0 = 0x7f0a0168;
    
    public static final int iv_weather_1 = 0x7f0a0169;
    
    public static final int iv_weather_2 = 0x7f0a016a;
    
    public static final int layout_abnormal_notification = 0x7f0a016f;
    
    public static final int layout_add = 0x7f0a0170;
    
    public static final int layout_advise = 0x7f0a0171;
    
    public static final int layout_all = 0x7f0a0172;
    
    public static final int layout_audio = 0x7f0a0173;
    
    public static final int layout_bottom = 0x7f0a0174;
    
    public static final int layout_bottom_right = 0x7f0a0175;
    
    public static final int layout_calendar = 0x7f0a0176;
    
    public static final int layout_check_box = 0x7f0a0177;
    
    public static final int layout_city = 0x7f0a0178;
    
    public static final int layout_city_right = 0x7f0a0179;
    
    public static final int layout_content = 0x7f0a017a;
    
    public static final int layout_crrent = 0x7f0a017b;
    
    public static final int layout_daily_notification = 0x7f0a017c;
    
    public static final int layout_damp = 0x7f0a017d;
    
    public static final int layout_data_traffic = 0x7f0a017e;
    
    public static final int layout_days_title = 0x7f0a017f;
    
    public static final int layout_empty = 0x7f0a0180;
    
    public static final int layout_fans = 0x7f0a0181;
    
    public static final int layout_hour = 0x7f0a0182;
    
    public static final int layout_icon = 0x7f0a0183;
    
    public static final int layout_image = 0x7f0a0184;
    
    public static final int layout_input = 0x7f0a0185;
    
    public static final int layout_left = 0x7f0a0186;
    
    public static final int layout_location = 0x7f0a0187;
    
    public static final int layout_middle = 0x7f0a0188;
    
    public static final int layout_no_location_service = 0x7f0a0189;
    
    public static final int layout_notification = 0x7f0a018a;
    
    public static final int layout_number = 0x7f0a018b;
    
    public static final int layout_realtime = 0x7f0a018c;
    
    public static final int layout_refresh = 0x7f0a018d;
    
    public static final int layout_report = 0x7f0a018e;
    
    public static final int layout_report_item = 0x7f0a018f;
    
    public static final int layout_right = 0x7f0a0190;
    
    public static final int layout_root = 0x7f0a0191;
    
    public static final int layout_scroll = 0x7f0a0192;
    
    public static final int layout_suggest = 0x7f0a0193;
    
    public static final int layout_temperature = 0x7f0a0194;
    
    public static final int layout_temperature_mm = 0x7f0a0195;
    
    public static final int layout_terms = 0x7f0a0196;
    
    public static final int layout_title = 0x7f0a0197;
    
    public static final int layout_update = 0x7f0a0198;
    
    public static final int layout_user_agreement = 0x7f0a0199;
    
    public static final int layout_wather = 0x7f0a019a;
    
    public static final int layout_weather = 0x7f0a019b;
    
    public static final int line = 0x7f0a01bd;
    
    public static final int line1 = 0x7f0a01be;
    
    public static final int line2 = 0x7f0a01bf;
    
    public static final int line_center = 0x7f0a01c1;
    
    public static final int line_left = 0x7f0a01c2;
    
    public static final int line_right = 0x7f0a01c3;
    
    public static final int ll_container = 0x7f0a01c8;
    
    public static final int ll_hot_city_layout = 0x7f0a01ca;
    
    public static final int loading_more_view = 0x7f0a01d4;
    
    public static final int loading_view = 0x7f0a01d7;
    
    public static final int mask_accurate = 0x7f0a01df;
    
    public static final int mask_c = 0x7f0a01e0;
    
    public static final int mask_colder = 0x7f0a01e1;
    
    public static final int mask_f = 0x7f0a01e2;
    
    public static final int mask_warmer = 0x7f0a01e3;
    
    public static final int messageTv = 0x7f0a0200;
    
    public static final int nav_mask = 0x7f0a0228;
    
    public static final int next_key = 0x7f0a0235;
    
    public static final int osLoading = 0x7f0a0246;
    
    public static final int os_loading_view = 0x7f0a026d;
    
    public static final int parent_layout = 0x7f0a0282;
    
    public static final int rain_possibility_iv = 0x7f0a029b;
    
    public static final int rb_accurate = 0x7f0a029d;
    
    public static final int rb_c = 0x7f0a029e;
    
    public static final int rb_colder = 0x7f0a029f;
    
    public static final int rb_f = 0x7f0a02a0;
    
    public static final int rb_wanner = 0x7f0a02a1;
    
    public static final int recycler_view = 0x7f0a02a3;
    
    public static final int recycler_view_life = 0x7f0a02a4;
    
    public static final int rg_temperature = 0x7f0a02aa;
    
    public static final int rl_empty_layout = 0x7f0a02b0;
    
    public static final int rl_search = 0x7f0a02b1;
    
    public static final int rl_search_box = 0x7f0a02b2;
    
    public static final int rl_search_text_layout = 0x7f0a02b3;
    
    public static final int rl_weather_more = 0x7f0a02b4;
    
    public static final int root_group = 0x7f0a02b5;
    
    public static final int rv_cities = 0x7f0a02ba;
    
    public static final int rv_citys = 0x7f0a02bb;
    
    public static final int sp_select_env = 0x7f0a02f7;
    
    public static final int space = 0x7f0a02f8;
    
    public static final int split_line_view = 0x7f0a02fe;
    
    public static final int sunrise = 0x7f0a0316;
    
    public static final int switch_abnormal = 0x7f0a0318;
    
    public static final int switch_audio = 0x7f0a0319;
    
    public static final int switch_compat = 0x7f0a031a;
    
    public static final int switch_daily = 0x7f0a031b;
    
    public static final int tabLayout = 0x7f0a031c;
    
    public static final int temp_desp_tv = 0x7f0a032d;
    
    public static final int temp_max_min_tv = 0x7f0a032e;
    
    public static final int temp_time_tv = 0x7f0a032f;
    
    public static final int texture_view = 0x7f0a034b;
    
    public static final int tfl_hot_cities = 0x7f0a034c;
    
    public static final int time_tv = 0x7f0a034e;
    
    public static final int toolbar = 0x7f0a0354;
    
    public static final int tv = 0x7f0a0361;
    
    public static final int tv_abnormal = 0x7f0a0362;
    
    public static final int tv_abnormal_desc = 0x7f0a0363;
    
    public static final int tv_about = 0x7f0a0364;
    
    public static final int tv_add = 0x7f0a0365;
    
    public static final int tv_advise_count = 0x7f0a0366;
    
    public static final int tv_agreement = 0x7f0a0367;
    
    public static final int tv_agreement_tip = 0x7f0a0368;
    
    public static final int tv_air = 0x7f0a0369;
    
    public static final int tv_am_pm = 0x7f0a036a;
    
    public static final int tv_app_info = 0x7f0a036c;
    
    public static final int tv_audio = 0x7f0a036d;
    
    public static final int tv_base_url = 0x7f0a036e;
    
    public static final int tv_cancel = 0x7f0a036f;
    
    public static final int tv_check = 0x7f0a0370;
    
    public static final int tv_city = 0x7f0a0371;
    
    public static final int tv_city_name = 0x7f0a0372;
    
    public static final int tv_city_right = 0x7f0a0373;
    
    public static final int tv_city_tip = 0x7f0a0374;
    
    public static final int tv_count = 0x7f0a0375;
    
    public static final int tv_daily_desc = 0x7f0a0376;
    
    public static final int tv_daily_title = 0x7f0a0377;
    
    public static final int tv_data_traffic = 0x7f0a0378;
    
    public static final int tv_day = 0x7f0a0379;
    
    public static final int tv_days_title = 0x7f0a037a;
    
    public static final int tv_delimiter = 0x7f0a037b;
    
    public static final int tv_desc = 0x7f0a037c;
    
    public static final int tv_desc_right = 0x7f0a037d;
    
    public static final int tv_description = 0x7f0a037e;
    
    public static final int tv_description_cloth = 0x7f0a037f;
    
    public static final int tv_description_cold = 0x7f0a0380;
    
    public static final int tv_description_sport = 0x7f0a0381;
    
    public static final int tv_description_travel = 0x7f0a0382;
    
    public static final int tv_empty = 0x7f0a0383;
    
    public static final int tv_empty_action = 0x7f0a0384;
    
    public static final int tv_empty_info = 0x7f0a0385;
    
    public static final int tv_empty_no_location_service = 0x7f0a0386;
    
    public static final int tv_empty_no_network = 0x7f0a0387;
    
    public static final int tv_fans = 0x7f0a0388;
    
    public static final int tv_first = 0x7f0a0389;
    
    public static final int tv_give_up = 0x7f0a038a;
    
    public static final int tv_high = 0x7f0a038b;
    
    public static final int tv_hour_temperature_1 = 0x7f0a038c;
    
    public static final int tv_hour_temperature_2 = 0x7f0a038d;
    
    public static final int tv_hour_temperature_3 = 0x7f0a038e;
    
    public static final int tv_hour_temperature_4 = 0x7f0a038f;
    
    public static final int tv_hour_temperature_5 = 0x7f0a0390;
    
    public static final int tv_hour_temperature_6 = 0x7f0a0391;
    
    public static final int tv_hour_time_1 = 0x7f0a0392;
    
    public static final int tv_hour_time_2 = 0x7f0a0393;
    
    public static final int tv_hour_time_3 = 0x7f0a0394;
    
    public static final int tv_hour_time_4 = 0x7f0a0395;
    
    public static final int tv_hour_time_5 = 0x7f0a0396;
    
    public static final int tv_hour_time_6 = 0x7f0a0397;
    
    public static final int tv_hours_title = 0x7f0a0398;
    
    public static final int tv_info = 0x7f0a0399;
    
    public static final int tv_info_win_dir = 0x7f0a039a;
    
    public static final int tv_left = 0x7f0a039b;
    
    public static final int tv_line = 0x7f0a039d;
    
    public static final int tv_loading = 0x7f0a039e;
    
    public static final int tv_location_time = 0x7f0a039f;
    
    public static final int tv_low = 0x7f0a03a0;
    
    public static final int tv_max = 0x7f0a03a1;
    
    public static final int tv_max_right = 0x7f0a03a2;
    
    public static final int tv_min = 0x7f0a03a3;
    
    public static final int tv_min_right = 0x7f0a03a4;
    
    public static final int tv_month = 0x7f0a03a5;
    
    public static final int tv_name = 0x7f0a03a6;
    
    public static final int tv_name_shader = 0x7f0a03a7;
    
    public static final int tv_not_city = 0x7f0a03a8;
    
    public static final int tv_notification = 0x7f0a03a9;
    
    public static final int tv_number = 0x7f0a03aa;
    
    public static final int tv_probability = 0x7f0a03ab;
    
    public static final int tv_report = 0x7f0a03ad;
    
    public static final int tv_right = 0x7f0a03ae;
    
    public static final int tv_second = 0x7f0a03b0;
    
    public static final int tv_select_env = 0x7f0a03b1;
    
    public static final int tv_star = 0x7f0a03b2;
    
    public static final int tv_submit = 0x7f0a03b3;
    
    public static final int tv_sunrise_l = 0x7f0a03b4;
    
    public static final int tv_sunrise_r = 0x7f0a03b5;
    
    public static final int tv_temp_0_high = 0x7f0a03b6;
    
    public static final int tv_temp_0_line = 0x7f0a03b7;
    
    public static final int tv_temp_0_low = 0x7f0a03b8;
    
    public static final int tv_temp_1_high = 0x7f0a03b9;
    
    public static final int tv_temp_1_line = 0x7f0a03ba;
    
    public static final int tv_temp_1_low = 0x7f0a03bb;
    
    public static final int tv_temp_2_high = 0x7f0a03bc;
    
    public static final int tv_temp_2_line = 0x7f0a03bd;
    
    public static final int tv_temp_2_low = 0x7f0a03be;
    
    public static final int tv_temp_max = 0x7f0a03bf;
    
    public static final int tv_temperature = 0x7f0a03c0;
    
    public static final int tv_temperature_right = 0x7f0a03c1;
    
    public static final int tv_temperature_tip = 0x7f0a03c2;
    
    public static final int tv_terms = 0x7f0a03c3;
    
    public static final int tv_third = 0x7f0a03c4;
    
    public static final int tv_time = 0x7f0a03c5;
    
    public static final int tv_tip = 0x7f0a03c6;
    
    public static final int tv_tip2 = 0x7f0a03c7;
    
    public static final int tv_title = 0x7f0a03c8;
    
    public static final int tv_unit = 0x7f0a03c9;
    
    public static final int tv_update = 0x7f0a03ca;
    
    public static final int tv_user_agreement = 0x7f0a03cb;
    
    public static final int tv_version = 0x7f0a03cc;
    
    public static final int tv_version_tip = 0x7f0a03cd;
    
    public static final int tv_violet = 0x7f0a03ce;
    
    public static final int tv_week = 0x7f0a03cf;
    
    public static final int tv_week_0 = 0x7f0a03d0;
    
    public static final int tv_week_1 = 0x7f0a03d1;
    
    public static final int tv_week_2 = 0x7f0a03d2;
    
    public static final int tv_wind_dir = 0x7f0a03d3;
    
    public static final int tv_wind_speed = 0x7f0a03d4;
    
    public static final int v_gap_1 = 0x7f0a03da;
    
    public static final int view_line1 = 0x7f0a03dd;
    
    public static final int view_line2 = 0x7f0a03de;
    
    public static final int view_page = 0x7f0a03e0;
    
    public static final int view_place_chart = 0x7f0a03e1;
    
    public static final int waring_tv = 0x7f0a03ea;
    
    public static final int waring_view = 0x7f0a03eb;
    
    public static final int weather_icon_iv = 0x7f0a03ec;
    
    public static final int weather_info = 0x7f0a03ed;
    
    public static final int weather_iv = 0x7f0a03ee;
    
    public static final int weather_tv = 0x7f0a03ef;
    
    public static final int widget_info = 0x7f0a03f2;

    private id() {}
  }

  public static final class layout {
    
    public static final int activity_city_add = 0x7f0d001c;
    
    public static final int activity_city_mgr = 0x7f0d001d;
    
    public static final int activity_dev = 0x7f0d001e;
    
    public static final int activity_home = 0x7f0d001f;
    
    public static final int activity_report = 0x7f0d0020;
    
    public static final int activity_setting = 0x7f0d0021;
    
    public static final int activity_setting_hios = 0x7f0d0022;
    
    public static final int activity_setting_notification = 0x7f0d0023;
    
    public static final int activity_widget_edit = 0x7f0d0024;
    
    public static final int activity_widget_select = 0x7f0d0025;
    
    public static final int adapter_report = 0x7f0d0026;
    
    public static final int dialog_fragment_guide = 0x7f0d0039;
    
    public static final int dialog_fragment_report_back_tip = 0x7f0d003a;
    
    public static final int dialog_setting_temperature_unit = 0x7f0d003b;
    
    public static final int empty = 0x7f0d003c;
    
    public static final int empty_city_add = 0x7f0d003d;
    
    public static final int fragment_home = 0x7f0d003f;
    
    public static final int fragment_weather_detail = 0x7f0d0040;
    
    public static final int home_detail_empty = 0x7f0d0041;
    
    public static final int home_info_air = 0x7f0d0042;
    
    public static final int home_info_humidity = 0x7f0d0043;
    
    public static final int home_info_rain = 0x7f0d0044;
    
    public static final int home_info_sunrise = 0x7f0d0045;
    
    public static final int home_info_sunrise_full = 0x7f0d0046;
    
    public static final int home_info_ultraviolet = 0x7f0d0047;
    
    public static final int home_info_wind = 0x7f0d0048;
    
    public static final int home_life_index = 0x7f0d0049;
    
    public static final int item_city_manager = 0x7f0d004a;
    
    public static final int item_city_search = 0x7f0d004b;
    
    public static final int item_hot_city = 0x7f0d004c;
    
    public static final int item_hour_tab_title = 0x7f0d004d;
    
    public static final int item_weather_chat = 0x7f0d004e;
    
    public static final int item_widget_edit = 0x7f0d004f;
    
    public static final int item_widget_select = 0x7f0d0050;
    
    public static final int os_dialog_loading_bottom = 0x7f0d0097;
    
    public static final int pop_window_new_function = 0x7f0d00de;
    
    public static final int popwindow_main = 0x7f0d00df;
    
    public static final int snackbar_check_permission = 0x7f0d00e4;
    
    public static final int view_days_card = 0x7f0d00e8;
    
    public static final int view_home_realtime = 0x7f0d00e9;
    
    public static final int view_hours_card = 0x7f0d00ea;
    
    public static final int view_refresh = 0x7f0d00eb;
    
    public static final int view_report_temperature_radio_group = 0x7f0d00ec;
    
    public static final int view_waring = 0x7f0d00ed;
    
    public static final int view_weather_detail_living_index = 0x7f0d00ee;
    
    public static final int weather_detail_content_view = 0x7f0d00ef;
    
    public static final int weather_widget_2_1 = 0x7f0d00f0;
    
    public static final int weather_widget_day = 0x7f0d00f1;
    
    public static final int weather_widget_double_city = 0x7f0d00f2;
    
    public static final int weather_widget_empty_2_1 = 0x7f0d00f3;
    
    public static final int weather_widget_empty_2_2 = 0x7f0d00f4;
    
    public static final int weather_widget_empty_4_2 = 0x7f0d00f5;
    
    public static final int weather_widget_hour = 0x7f0d00f6;
    
    public static final int weather_widget_lifeindex = 0x7f0d00f7;
    
    public static final int weather_widget_realtime = 0x7f0d00f8;
    
    public static final int weather_widget_triple = 0x7f0d00f9;
    
    public static final int widget_init = 0x7f0d00fa;
    
    public static final int widget_second_screen_rt = 0x7f0d00fb;

    private layout() {}
  }

  public static final class menu {
    
    public static final int manager_city_foot_menu = 0x7f0f0000;
    
    public static final int menu_city_manager = 0x7f0f0001;
    
    public static final int menu_home = 0x7f0f0002;

    private menu() {}
  }

  public static final class mipmap {
    
    public static final int ic_launcher = 0x7f100000;
    
    public static final int ic_logo = 0x7f100001;
    
    public static final int ic_logo_round = 0x7f100002;
    
    public static final int ic_tip = 0x7f100003;

    private mipmap() {}
  }

  public static final class string {
    
    public static final int action_add = 0x7f13001b;
    
    public static final int action_city = 0x7f13001c;
    
    public static final int action_settings = 0x7f13001d;
    
    public static final int add_city = 0x7f13001e;
    
    public static final int agree = 0x7f13001f;
    
    public static final int air_0_to_50 = 0x7f130020;
    
    public static final int air_101_to_150 = 0x7f130021;
    
    public static final int air_151_to_200 = 0x7f130022;
    
    public static final int air_201_to_300 = 0x7f130023;
    
    public static final int air_301_to_500 = 0x7f130024;
    
    public static final int air_501 = 0x7f130025;
    
    public static final int air_51_to_100 = 0x7f130026;
    
    public static final int allow_add_city_count_s = 0x7f130027;
    
    public static final int am_en = 0x7f130029;
    
    public static final int app_name = 0x7f13002d;
    
    public static final int cancel = 0x7f13003d;
    
    public static final int city_manager = 0x7f130041;
    
    public static final int com_google_firebase_crashlytics_mapping_file_id = 0x7f130045;
    
    public static final int days_card_title = 0x7f13005a;
    
    public static final int default_web_client_id = 0x7f13005c;
    
    public static final int delete = 0x7f13005d;
    
    public static final int dev_dialog_title = 0x7f13005e;
    
    public static final int empty_cities = 0x7f130064;
    
    public static final int gcm_defaultSenderId = 0x7f13006f;
    
    public static final int gdpr_click_privacy_policy = 0x7f130070;
    
    public static final int gdpr_click_user_agree = 0x7f130071;
    
    public static final int gdpr_dialog_agreement = 0x7f130072;
    
    public static final int gdpr_dialog_agreement_tip = 0x7f130073;
    
    public static final int gdpr_dialog_title = 0x7f130074;
    
    public static final int gdpr_url_privacy_policy = 0x7f130075;
    
    public static final int gdpr_url_privacy_policy_ph = 0x7f130076;
    
    public static final int gdpr_url_user_agree_ph = 0x7f130077;
    
    public static final int gdpr_url_user_agreement = 0x7f130078;
    
    public static final int go_to_open = 0x7f130079;
    
    public static final int go_to_setting = 0x7f13007a;
    
    public static final int google_api_key = 0x7f13007b;
    
    public static final int google_app_id = 0x7f13007c;
    
    public static final int google_crash_reporting_api_key = 0x7f13007d;
    
    public static final int google_storage_bucket = 0x7f13007e;
    
    public static final int guide_direct_select_city_reason_fail = 0x7f13007f;
    
    public static final int guide_direct_select_city_reason_gps = 0x7f130080;
    
    public static final int guide_direct_select_city_reason_network = 0x7f130081;
    
    public static final int guide_direct_select_city_reason_permis = 0x7f130082;
    
    public static final int hello_first_fragment = 0x7f130087;
    
    public static final int hello_second_fragment = 0x7f130088;
    
    public static final int home_info_air = 0x7f13008a;
    
    public static final int home_info_humidity = 0x7f13008b;
    
    public static final int home_info_rain = 0x7f13008c;
    
    public static final int home_info_sun = 0x7f13008d;
    
    public static final int home_info_sunrise_Right = 0x7f13008e;
    
    public static final int home_info_sunrise_left = 0x7f13008f;
    
    public static final int home_info_ultraviolet = 0x7f130090;
    
    public static final int home_info_wind = 0x7f130091;
    
    public static final int home_life = 0x7f130092;
    
    public static final int home_weather_feels_like = 0x7f130093;
    
    public static final int hours_card_title = 0x7f130095;
    
    public static final int humidity_29 = 0x7f130096;
    
    public static final int humidity_30_to_70_nice = 0x7f130097;
    
    public static final int humidity_30_to_70_other = 0x7f130098;
    
    public static final int humidity_71_15 = 0x7f130099;
    
    public static final int humidity_71_32 = 0x7f13009a;
    
    public static final int humidity_71_other = 0x7f13009b;
    
    public static final int loading = 0x7f1300a5;
    
    public static final int locating = 0x7f1300a6;
    
    public static final int location = 0x7f1300a7;
    
    public static final int location_failed = 0x7f1300a8;
    
    public static final int my_location = 0x7f13010b;
    
    public static final int next_days = 0x7f13010f;
    
    public static final int next_hours = 0x7f130110;
    
    public static final int no_data = 0x7f130111;
    
    public static final int no_location_service = 0x7f130112;
    
    public static final int no_network = 0x7f130113;
    
    public static final int no_permission = 0x7f130114;
    
    public static final int no_permission_to_add_city = 0x7f130115;
    
    public static final int notification_append_clothes = 0x7f13011c;
    
    public static final int notification_append_safty = 0x7f13011d;
    
    public static final int notification_append_traveling = 0x7f13011e;
    
    public static final int notification_append_umbrella = 0x7f13011f;
    
    public static final int notification_humidity_desc = 0x7f130120;
    
    public static final int notification_permission_apply_desc = 0x7f130121;
    
    public static final int notification_permission_apply_title = 0x7f130122;
    
    public static final int notification_temp_desc = 0x7f130123;
    
    public static final int notification_wind_desc = 0x7f130124;
    
    public static final int notify_see_detail = 0x7f130125;
    
    public static final int now = 0x7f130127;
    
    public static final int num_unit = 0x7f13012b;
    
    public static final int permission_message = 0x7f130152;
    
    public static final int permission_message_get = 0x7f130153;
    
    public static final int permission_message_guide = 0x7f130154;
    
    public static final int permission_title = 0x7f130155;
    
    public static final int pm_en = 0x7f13015d;
    
    public static final int popular_cities = 0x7f13015e;
    
    public static final int popwindow_swipe_left_right = 0x7f13015f;
    
    public static final int project_id = 0x7f130161;
    
    public static final int refresh_drop_down = 0x7f130166;
    
    public static final int refresh_failed = 0x7f130167;
    
    public static final int refresh_let_go = 0x7f130168;
    
    public static final int refresh_success = 0x7f130169;
    
    public static final int refreshing = 0x7f13016a;
    
    public static final int report_advise_hint = 0x7f13016b;
    
    public static final int report_cloudy = 0x7f13016c;
    
    public static final int report_count = 0x7f13016d;
    
    public static final int report_current_temperature = 0x7f13016e;
    
    public static final int report_current_weather = 0x7f13016f;
    
    public static final int report_give_up = 0x7f130170;
    
    public static final int report_info_1 = 0x7f130171;
    
    public static final int report_info_2 = 0x7f130172;
    
    public static final int report_info_3 = 0x7f130173;
    
    public static final int report_other = 0x7f130174;
    
    public static final int report_overcast = 0x7f130175;
    
    public static final int report_quit = 0x7f130176;
    
    public static final int report_rain = 0x7f130177;
    
    public static final int report_reason_hint = 0x7f130178;
    
    public static final int report_snow = 0x7f130179;
    
    public static final int report_star = 0x7f13017a;
    
    public static final int report_submit = 0x7f13017b;
    
    public static final int report_success = 0x7f13017c;
    
    public static final int report_sun = 0x7f13017d;
    
    public static final int report_temperature_accurate = 0x7f13017e;
    
    public static final int report_temperature_colder = 0x7f13017f;
    
    public static final int report_temperature_warmer = 0x7f130180;
    
    public static final int report_title = 0x7f130181;
    
    public static final int search_country_hint = 0x7f130184;
    
    public static final int second_home_weather_now = 0x7f130189;
    
    public static final int second_home_weather_reminders = 0x7f13018a;
    
    public static final int setting = 0x7f13018c;
    
    public static final int setting_about = 0x7f13018d;
    
    public static final int setting_audio = 0x7f13018e;
    
    public static final int setting_cancel = 0x7f13018f;
    
    public static final int setting_data_traffic = 0x7f130190;
    
    public static final int setting_fans = 0x7f130191;
    
    public static final int setting_notification = 0x7f130192;
    
    public static final int setting_notification_abnormal = 0x7f130193;
    
    public static final int setting_notification_abnormal_desc = 0x7f130194;
    
    public static final int setting_notification_daily = 0x7f130195;
    
    public static final int setting_notification_daily_desc = 0x7f130196;
    
    public static final int setting_private_policy = 0x7f130197;
    
    public static final int setting_report = 0x7f130198;
    
    public static final int setting_temperature_celsius = 0x7f130199;
    
    public static final int setting_temperature_celsius_unit = 0x7f13019a;
    
    public static final int setting_temperature_fahrenheit = 0x7f13019b;
    
    public static final int setting_temperature_fahrenheit_unit = 0x7f13019c;
    
    public static final int setting_temperature_units = 0x7f13019d;
    
    public static final int setting_update = 0x7f13019e;
    
    public static final int setting_user_agreement = 0x7f13019f;
    
    public static final int setting_version = 0x7f1301a0;
    
    public static final int str_city_already_added = 0x7f1301b3;
    
    public static final int str_items_none_selected = 0x7f1301b4;
    
    public static final int str_items_one_selected = 0x7f1301b5;
    
    public static final int str_items_other_selected = 0x7f1301b6;
    
    public static final int str_min_max = 0x7f1301b7;
    
    public static final int str_temperature = 0x7f1301b8;
    
    public static final int sub_line = 0x7f1301b9;
    
    public static final int temperature = 0x7f1301bb;
    
    public static final int tip_new_function = 0x7f1301c1;
    
    public static final int today = 0x7f1301c2;
    
    public static final int today_weather_is = 0x7f1301c3;
    
    public static final int today_weather_with = 0x7f1301c4;
    
    public static final int tomorrow = 0x7f1301c5;
    
    public static final int tomorrow_weather_is = 0x7f1301c6;
    
    public static final int tomorrow_weather_with = 0x7f1301c7;
    
    public static final int ultraviolet_0_to_4 = 0x7f1301c8;
    
    public static final int ultraviolet_10 = 0x7f1301c9;
    
    public static final int ultraviolet_5_to_6 = 0x7f1301ca;
    
    public static final int ultraviolet_7_to_9 = 0x7f1301cb;
    
    public static final int unit = 0x7f1301cc;
    
    public static final int unit_km_h = 0x7f1301cd;
    
    public static final int unit_km_h_en = 0x7f1301ce;
    
    public static final int unit_line = 0x7f1301cf;
    
    public static final int unit_mm = 0x7f1301d0;
    
    public static final int view_more_weather = 0x7f1301d2;
    
    public static final int week_fri = 0x7f1301d3;
    
    public static final int week_mon = 0x7f1301d4;
    
    public static final int week_sat = 0x7f1301d5;
    
    public static final int week_sun = 0x7f1301d6;
    
    public static final int week_thu = 0x7f1301d7;
    
    public static final int week_tue = 0x7f1301d8;
    
    public static final int week_wed = 0x7f1301d9;
    
    public static final int widget_city_1 = 0x7f1301dd;
    
    public static final int widget_city_2 = 0x7f1301de;
    
    public static final int widget_click_for_information = 0x7f1301df;
    
    public static final int widget_edit = 0x7f1301e0;
    
    public static final int widget_no_location_service = 0x7f1301e1;
    
    public static final int widget_no_network = 0x7f1301e2;
    
    public static final int widget_none = 0x7f1301e3;
    
    public static final int wind_0 = 0x7f1301e4;
    
    public static final int wind_1_to_2 = 0x7f1301e5;
    
    public static final int wind_3_to_5 = 0x7f1301e6;
    
    public static final int wind_6_to_7 = 0x7f1301e7;
    
    public static final int wind_8 = 0x7f1301e8;
    
    public static final int windseed = 0x7f1301e9;

    private string() {}
  }

  public static final class style {
    
    public static final int FontRobotoRegular = 0x7f140125;
    
    public static final int FontSansMedium = 0x7f140126;
    
    public static final int FontSansRegular = 0x7f140127;
    
    public static final int HIOSGdpr = 0x7f140128;
    
    public static final int HiosTheme = 0x7f14012a;
    
    public static final int HomeActivityStyle = 0x7f14012b;
    
    public static final int ItelTheme = 0x7f14012d;
    
    public static final int TextShadow = 0x7f14028a;
    
    public static final int Theme_App_Starting = 0x7f14028b;
    
    public static final int Theme_App_WidgetEdit = 0x7f14028c;
    
    public static final int Theme_WeatherPro = 0x7f1402f6;
    
    public static final int ToolbarTextStyle = 0x7f140366;
    
    public static final int XosTheme = 0x7f1404dc;

    private style() {}
  }

  public static final class styleable {
    
    public static final int[] DayChartView = new int[] { 0x7f0400f3, 0x7f04023c, 0x7f0402f8, 0x7f0403ad, 0x7f0403ae, 0x7f0403af, 0x7f0403b0 };
    
    public static final int DayChartView_clickable = 0;
    
    public static final int DayChartView_hasItemText = 1;
    
    public static final int DayChartView_lineColor = 2;
    
    public static final int DayChartView_node = 3;
    
    public static final int DayChartView_nodeDescribeColor = 4;
    
    public static final int DayChartView_nodeDescribeSize = 5;
    
    public static final int DayChartView_nodeGap = 6;
    
    public static final int[] HourChartView = new int[] { 0x7f0400f3, 0x7f04023c, 0x7f0402f8, 0x7f0403ad, 0x7f0403ae, 0x7f0403af, 0x7f0403b0 };

    public static final int HourChartView_clickable = 0;
    
    public static final int HourChartView_hasItemText = 1;
    
    public static final int HourChartView_lineColor = 2;
    
    public static final int HourChartView_node = 3;
    
    public static final int HourChartView_nodeDescribeColor = 4;
    
    public static final int HourChartView_nodeDescribeSize = 5;
    
    public static final int HourChartView_nodeGap = 6;
    
    public static final int[] SwitchCompatWidth = new int[] { 0x7f0404ea };

    public static final int SwitchCompatWidth_switchWidth = 0;

    private styleable() {}
  }

  public static final class transition {
    
    public static final int city_manager_transition = 0x7f160000;

    private transition() {}
  }

  public static final class xml {
    
    public static final int appwidget_2_1 = 0x7f170000;
    
    public static final int appwidget_2_2_realtime = 0x7f170001;
    
    public static final int appwidget_4_2_day = 0x7f170002;
    
    public static final int appwidget_4_2_double_city = 0x7f170003;
    
    public static final int appwidget_4_2_hour = 0x7f170004;
    
    public static final int appwidget_4_2_lifeindex = 0x7f170005;
    
    public static final int appwidget_4_2_triple = 0x7f170006;
    
    public static final int appwidget_home_living = 0x7f170007;
    
    public static final int appwidget_home_realtime = 0x7f170008;
    
    public static final int appwidget_screen_weather = 0x7f170009;
    
    public static final int backup_rules = 0x7f17000a;
    
    public static final int data_extraction_rules = 0x7f17000b;
    
    public static final int network_security_config = 0x7f17000c;

    private xml() {}
  }
}
