package com.bluetooth.bluetoothdemo;

/**
 * Holder for int constants grouped by kind in nested classes. Every field is public static final
 * with a constant initializer, so javac copies the number into each class that reads it. A changed
 * value only reaches callers that are compiled again.
 */
public final class R2 {
    /**
     * Drawable constants run from 0x49B to 0x5B4 with no gaps, one step per line in declaration
     * order. That is 0x5B4 - 0x49B + 1 = 1460 - 1179 + 1 = 282 entries.
     */
    public static final class drawable {
        /**
         * Start of the sequence. Any entry's position follows from its value minus 0x49B. For
         * example ic_launcher is 0x532, and 0x532 - 0x49B = 0x97 = 151, so it is the 152nd entry.
         */
        public static final int abc_ab_share_pack_mtrl_alpha=0x49B;
        public static final int abc_action_bar_item_background_material=0x49C;
        public static final int abc_btn_borderless_material=0x49D;
        public static final int abc_btn_check_material=0x49E;
        public static final int abc_btn_check_material_anim=0x49F;
        public static final int abc_btn_check_to_on_mtrl_000=0x4A0;
        public static final int abc_btn_check_to_on_mtrl_015=0x4A1;
        public static final int abc_btn_colored_material=0x4A2;
        public static final int abc_btn_default_mtrl_shape=0x4A3;
        public static final int abc_btn_radio_material=0x4A4;
        public static final int abc_btn_radio_material_anim=0x4A5;
        public static final int abc_btn_radio_to_on_mtrl_000=0x4A6;
        public static final int abc_btn_radio_to_on_mtrl_015=0x4A7;
        public static final int abc_btn_switch_to_on_mtrl_00001=0x4A8;
        public static final int abc_btn_switch_to_on_mtrl_00012=0x4A9;
        public static final int abc_cab_background_internal_bg=0x4AA;
        public static final int abc_cab_background_top_material=0x4AB;
        public static final int abc_cab_background_top_mtrl_alpha=0x4AC;
        public static final int abc_control_background_material=0x4AD;
        public static final int abc_dialog_material_background=0x4AE;
        public static final int abc_edit_text_material=0x4AF;
        public static final int abc_ic_ab_back_material=0x4B0;
        public static final int abc_ic_arrow_drop_right_black_24dp=0x4B1;
        public static final int abc_ic_clear_material=0x4B2;
        public static final int abc_ic_commit_search_api_mtrl_alpha=0x4B3;
        public static final int abc_ic_go_search_api_material=0x4B4;
        public static final int abc_ic_menu_copy_mtrl_am_alpha=0x4B5;
        public static final int abc_ic_menu_cut_mtrl_alpha=0x4B6;
        public static final int abc_ic_menu_overflow_material=0x4B7;
        public static final int abc_ic_menu_paste_mtrl_am_alpha=0x4B8;
        public static final int abc_ic_menu_selectall_mtrl_alpha=0x4B9;
        public static final int abc_ic_menu_share_mtrl_alpha=0x4BA;
        public static final int abc_ic_search_api_material=0x4BB;
        public static final int abc_ic_star_black_16dp=0x4BC;
        public static final int abc_ic_star_black_36dp=0x4BD;
        public static final int abc_ic_star_black_48dp=0x4BE;
        public static final int abc_ic_star_half_black_16dp=0x4BF;
        public static final int abc_ic_star_half_black_36dp=0x4C0;
        public static final int abc_ic_star_half_black_48dp=0x4C1;
        public static final int abc_ic_voice_search_api_material=0x4C2;
        public static final int abc_item_background_holo_dark=0x4C3;
        public static final int abc_item_background_holo_light=0x4C4;
        public static final int abc_list_divider_material=0x4C5;
        public static final int abc_list_divider_mtrl_alpha=0x4C6;
        public static final int abc_list_focused_holo=0x4C7;
        public static final int abc_list_longpressed_holo=0x4C8;
        public static final int abc_list_pressed_holo_dark=0x4C9;
        public static final int abc_list_pressed_holo_light=0x4CA;
        public static final int abc_list_selector_background_transition_holo_dark=0x4CB;
        public static final int abc_list_selector_background_transition_holo_light=0x4CC;
        public static final int abc_list_selector_disabled_holo_dark=0x4CD;
        public static final int abc_list_selector_disabled_holo_light=0x4CE;
        public static final int abc_list_selector_holo_dark=0x4CF;
        public static final int abc_list_selector_holo_light=0x4D0;
        public static final int abc_menu_hardkey_panel_mtrl_mult=0x4D1;
        public static final int abc_popup_background_mtrl_mult=0x4D2;
        public static final int abc_ratingbar_indicator_material=0x4D3;
        public static final int abc_ratingbar_material=0x4D4;
        public static final int abc_ratingbar_small_material=0x4D5;
        public static final int abc_scrubber_control_off_mtrl_alpha=0x4D6;
        public static final int abc_scrubber_control_to_pressed_mtrl_000=0x4D7;
        public static final int abc_scrubber_control_to_pressed_mtrl_005=0x4D8;
        public static final int abc_scrubber_primary_mtrl_alpha=0x4D9;
        public static final int abc_scrubber_track_mtrl_alpha=0x4DA;
        public static final int abc_seekbar_thumb_material=0x4DB;
        public static final int abc_seekbar_tick_mark_material=0x4DC;
        public static final int abc_seekbar_track_material=0x4DD;
        public static final int abc_spinner_mtrl_am_alpha=0x4DE;
        public static final int abc_spinner_textfield_background_material=0x4DF;
        public static final int abc_switch_thumb_material=0x4E0;
        public static final int abc_switch_track_mtrl_alpha=0x4E1;
        public static final int abc_tab_indicator_material=0x4E2;
        public static final int abc_tab_indicator_mtrl_alpha=0x4E3;
        public static final int abc_text_cursor_material=0x4E4;
        public static final int abc_text_select_handle_left_mtrl_dark=0x4E5;
        public static final int abc_text_select_handle_left_mtrl_light=0x4E6;
        public static final int abc_text_select_handle_middle_mtrl_dark=0x4E7;
        public static final int abc_text_select_handle_middle_mtrl_light=0x4E8;
        public static final int abc_text_select_handle_right_mtrl_dark=0x4E9;
        public static final int abc_text_select_handle_right_mtrl_light=0x4EA;
        public static final int abc_textfield_activated_mtrl_alpha=0x4EB;
        public static final int abc_textfield_default_mtrl_alpha=0x4EC;
        public static final int abc_textfield_search_activated_mtrl_alpha=0x4ED;
        public static final int abc_textfield_search_default_mtrl_alpha=0x4EE;
        public static final int abc_textfield_search_material=0x4EF;
        public static final int abc_vector_test=0x4F0;
        /**
         * Character order, not grouping, puts this after the abc_ block: "af" sorts after "ab"
         * because 'f' comes after 'b'.
         */
        public static final int after_today_icon=0x4F1;
        public static final int anwei_normal=0x4F2;
        public static final int anwei_press=0x4F3;
        public static final int arrow_bar=0x4F4;
        public static final int arrow_male_bar=0x4F5;
        public static final int background_zj_close=0x4F6;
        public static final int background_zj_start=0x4F7;
        public static final int banner_calendar_middle=0x4F8;
        public static final int bbd=0x4F9;
        public static final int beijing2x=0x4FA;
        public static final int bg_calendar_conceive=0x4FB;
        public static final int bg_calendar_menstrual=0x4FC;
        public static final int bg_calendar_predictive=0x4FD;
        public static final int bg_calendar_save=0x4FE;
        public static final int bg_main=0x4FF;
        /**
         * The sequence carries across the hex boundary: bg_main is 0x4FF and this entry is 0x500.
         */
        public static final int blue_connect=0x500;
        public static final int blue_connecting=0x501;
        public static final int blue_disconnect=0x502;
        public static final int bluetooth_add=0x503;
        public static final int bluetooth_min=0x504;
        public static final int border_violet_radius25dp=0x505;
        public static final int bt_console=0x506;
        public static final int bt_next_month=0x507;
        public static final int bt_past_month=0x508;
        public static final int bt_today=0x509;
        public static final int bt_today_normal=0x50A;
        public static final int bt_today_press=0x50B;
        /**
         * "btn_" entries come before "button_" ones because 't' sorts before 'u' in the third
         * character.
         */
        public static final int btn_checkbox_checked_mtrl=0x50C;
        public static final int btn_checkbox_checked_to_unchecked_mtrl_animation=0x50D;
        public static final int btn_checkbox_unchecked_mtrl=0x50E;
        public static final int btn_checkbox_unchecked_to_checked_mtrl_animation=0x50F;
        public static final int btn_radio_off_mtrl=0x510;
        public static final int btn_radio_off_to_on_mtrl_animation=0x511;
        public static final int btn_radio_on_mtrl=0x512;
        public static final int btn_radio_on_to_off_mtrl_animation=0x513;
        public static final int button_calendar_next_month_normal=0x514;
        public static final int button_calendar_next_month_press=0x515;
        public static final int button_calendar_past_month_normal=0x516;
        public static final int button_calendar_past_month_press=0x517;
        public static final int button_fire_press=0x518;
        public static final int calendar_bad=0x519;
        public static final int calendar_cell_background=0x51A;
        public static final int calendar_habit=0x51B;
        public static final int calendar_menstruation=0x51C;
        public static final int calendar_pain=0x51D;
        public static final int calendar_sex=0x51E;
        public static final int cell_easy_normal=0x51F;
        public static final int cell_easy_press=0x520;
        public static final int cell_menstrual_normal=0x521;
        public static final int cell_menstrual_press=0x522;
        public static final int cell_predictive_normal=0x523;
        public static final int cell_predictive_press=0x524;
        public static final int cell_save_normal=0x525;
        public static final int cell_save_press=0x526;
        public static final int cell_today_easy=0x527;
        public static final int cell_today_menstrual=0x528;
        public static final int cell_today_predictive=0x529;
        public static final int cell_today_save=0x52A;
        public static final int fruit_normal=0x52B;
        public static final int fruit_press=0x52C;
        public static final int guide_6_0=0x52D;
        public static final int guide_6_1=0x52E;
        public static final int guide_6_2=0x52F;
        /**
         * An underscore sorts before any lowercase letter. So ic_arrow_female, ic_arrow_male and
         * ic_launcher come before every ico_ name, and ico_ comes before icon_.
         */
        public static final int ic_arrow_female=0x530;
        public static final int ic_arrow_male=0x531;
        public static final int ic_launcher=0x532;
        public static final int ico_action1=0x533;
        public static final int ico_action2=0x534;
        public static final int ico_action3=0x535;
        public static final int ico_new_kefu=0x536;
        public static final int ico_skin_left=0x537;
        public static final int ico_voder_info=0x538;
        public static final int icon_doubt=0x539;
        public static final int icon_health=0x53A;
        public static final int line_list_main=0x53B;
        public static final int line_male_list_main=0x53C;
        public static final int liuliang=0x53D;
        public static final int liuliangda=0x53E;
        public static final int liuliangxiao=0x53F;
        public static final int liuliangzhengchang=0x540;
        public static final int male_sleep1=0x541;
        public static final int male_sleep2=0x542;
        public static final int male_sleep3=0x543;
        public static final int my_color2=0x544;
        public static final int nnd=0x545;
        public static final int note=0x546;
        public static final int notification_action_background=0x547;
        public static final int notification_bg=0x548;
        public static final int notification_bg_low=0x549;
        public static final int notification_bg_low_normal=0x54A;
        public static final int notification_bg_low_pressed=0x54B;
        public static final int notification_bg_normal=0x54C;
        public static final int notification_bg_normal_pressed=0x54D;
        public static final int notification_icon_background=0x54E;
        public static final int notification_template_icon_bg=0x54F;
        public static final int notification_template_icon_low_bg=0x550;
        public static final int notification_tile_bg=0x551;
        public static final int notify_panel_notification_icon_bg=0x552;
        public static final int pain_1=0x553;
        public static final int pain_light=0x554;
        public static final int pen=0x555;
        public static final int pop_bf_allpain_normal=0x556;
        public static final int pop_bf_allpain_press=0x557;
        public static final int pop_bf_appetite_normal=0x558;
        public static final int pop_bf_appetite_press=0x559;
        public static final int pop_bf_breast_normal=0x55A;
        public static final int pop_bf_breast_press=0x55B;
        public static final int pop_bf_cold_normal=0x55C;
        public static final int pop_bf_cold_press=0x55D;
        public static final int pop_bf_diarrhea_normal=0x55E;
        public static final int pop_bf_diarrhea_press=0x55F;
        public static final int pop_bf_headpain_normal=0x560;
        public static final int pop_bf_headpain_press=0x561;
        public static final int pop_bf_leucorrhea_normal=0x562;
        public static final int pop_bf_leucorrhea_press=0x563;
        public static final int pop_bf_other_normal=0x564;
        public static final int pop_bf_other_press=0x565;
        public static final int pop_bf_pain_normal=0x566;
        public static final int pop_bf_pain_press=0x567;
        public static final int pop_bf_pox_normal=0x568;
        public static final int pop_bf_pox_press=0x569;
        public static final int pop_bf_sting_normal=0x56A;
        public static final int pop_bf_sting_press=0x56B;
        public static final int pop_bf_waist_normal=0x56C;
        public static final int pop_bf_waist_press=0x56D;
        public static final int pop_bt_back_cancel=0x56E;
        public static final int pop_button_back_ok=0x56F;
        public static final int pop_button_cancel_nomal=0x570;
        public static final int pop_button_cancel_press=0x571;
        public static final int pop_button_nomal=0x572;
        public static final int pop_button_press=0x573;
        public static final int pop_ca_background=0x574;
        public static final int qingdu=0x575;
        public static final int register_button=0x576;
        public static final int register_succeed_backgro=0x577;
        public static final int run_normal=0x578;
        public static final int run_press=0x579;
        public static final int seek_arc_control_selector=0x57A;
        public static final int sex_1=0x57B;
        public static final int sex_2=0x57C;
        public static final int sex_3=0x57D;
        public static final int sex_4=0x57E;
        public static final int shit_normal=0x57F;
        public static final int shit_press=0x580;
        public static final int sleep1=0x581;
        public static final int sleep2=0x582;
        public static final int sleep3=0x583;
        public static final int sport_food=0x584;
        public static final int sport_long=0x585;
        public static final int sport_male_cal=0x586;
        public static final int sport_male_distance=0x587;
        public static final int sport_male_run=0x588;
        public static final int sport_run=0x589;
        public static final int suspension=0x58A;
        public static final int tab_female_healthy_left=0x58B;
        public static final int tab_female_healthy_middle=0x58C;
        public static final int tab_female_healthy_right=0x58D;
        public static final int tab_female_statistics_radio_group=0x58E;
        public static final int tab_healthy_radio_group=0x58F;
        public static final int tab_healthy_radio_left_press=0x590;
        public static final int tab_healthy_radio_right_press=0x591;
        public static final int tab_main_fire_normal=0x592;
        public static final int tab_main_fire_press=0x593;
        public static final int tab_main_healthy_normal=0x594;
        public static final int tab_main_healthy_press=0x595;
        public static final int tab_main_my_normal=0x596;
        public static final int tab_main_my_press=0x597;
        /**
         * Within the tab_male_healthy_ group the order is left, middle, radio_..., right, again by
         * character order. "radio" comes before "right" because 'a' sorts before 'i'.
         */
        public static final int tab_male_healthy_left=0x598;
        public static final int tab_male_healthy_middle=0x599;
        public static final int tab_male_healthy_radio_left_press=0x59A;
        public static final int tab_male_healthy_radio_right_press=0x59B;
        public static final int tab_male_healthy_right=0x59C;
        public static final int tab_selector_fire=0x59D;
        public static final int tab_selector_healthy=0x59E;
        public static final int tab_selector_my=0x59F;
        public static final int tiqian=0x5A0;
        public static final int tooltip_frame_dark=0x5A1;
        public static final int tooltip_frame_light=0x5A2;
        public static final int top=0x5A3;
        public static final int tuichi=0x5A4;
        public static final int warman_1_image=0x5A5;
        public static final int warman_2_image=0x5A6;
        public static final int warman_3_image=0x5A7;
        public static final int warman_4_image=0x5A8;
        public static final int warman_5_image=0x5A9;
        public static final int warman_6_image=0x5AA;
        public static final int warman_arrow_down=0x5AB;
        public static final int warman_canlender=0x5AC;
        public static final int warman_close=0x5AD;
        public static final int warman_start=0x5AE;
        public static final int warman_yichang=0x5AF;
        public static final int wutong=0x5B0;
        public static final int xiaci2x=0x5B1;
        public static final int zhongdu=0x5B2;
        public static final int zhongdu2=0x5B3;
        /**
         * Last drawable entry and the highest value in this class, 0x5B4. It is the 282nd entry
         * counted from 0x49B.
         */
        public static final int zhouqizhengchang=0x5B4;
    }

    /**
     * Dimen constants run from 0x26C to 0x313 with no gaps, one step per line. That is 787 - 620 +
     * 1 = 168 entries.
     */
    public static final class dimen {
        /**
         * First dimen entry. As with drawables, position equals value minus 0x26C. For example
         * common_margin is 0x2BA, offset 78, so it is the 79th entry.
         */
        public static final int abc_action_bar_content_inset_material=0x26C;
        public static final int abc_action_bar_content_inset_with_nav=0x26D;
        public static final int abc_action_bar_default_height_material=0x26E;
        public static final int abc_action_bar_default_padding_end_material=0x26F;
        public static final int abc_action_bar_default_padding_start_material=0x270;
        public static final int abc_action_bar_elevation_material=0x271;
        public static final int abc_action_bar_icon_vertical_padding_material=0x272;
        public static final int abc_action_bar_overflow_padding_end_material=0x273;
        public static final int abc_action_bar_overflow_padding_start_material=0x274;
        public static final int abc_action_bar_stacked_max_height=0x275;
        public static final int abc_action_bar_stacked_tab_max_width=0x276;
        public static final int abc_action_bar_subtitle_bottom_margin_material=0x277;
        public static final int abc_action_bar_subtitle_top_margin_material=0x278;
        public static final int abc_action_button_min_height_material=0x279;
        public static final int abc_action_button_min_width_material=0x27A;
        public static final int abc_action_button_min_width_overflow_material=0x27B;
        public static final int abc_alert_dialog_button_bar_height=0x27C;
        public static final int abc_alert_dialog_button_dimen=0x27D;
        public static final int abc_button_inset_horizontal_material=0x27E;
        public static final int abc_button_inset_vertical_material=0x27F;
        public static final int abc_button_padding_horizontal_material=0x280;
        public static final int abc_button_padding_vertical_material=0x281;
        public static final int abc_cascading_menus_min_smallest_width=0x282;
        public static final int abc_config_prefDialogWidth=0x283;
        public static final int abc_control_corner_material=0x284;
        public static final int abc_control_inset_material=0x285;
        public static final int abc_control_padding_material=0x286;
        public static final int abc_dialog_corner_radius_material=0x287;
        public static final int abc_dialog_fixed_height_major=0x288;
        public static final int abc_dialog_fixed_height_minor=0x289;
        public static final int abc_dialog_fixed_width_major=0x28A;
        public static final int abc_dialog_fixed_width_minor=0x28B;
        public static final int abc_dialog_list_padding_bottom_no_buttons=0x28C;
        public static final int abc_dialog_list_padding_top_no_title=0x28D;
        public static final int abc_dialog_min_width_major=0x28E;
        public static final int abc_dialog_min_width_minor=0x28F;
        public static final int abc_dialog_padding_material=0x290;
        public static final int abc_dialog_padding_top_material=0x291;
        public static final int abc_dialog_title_divider_material=0x292;
        public static final int abc_disabled_alpha_material_dark=0x293;
        public static final int abc_disabled_alpha_material_light=0x294;
        public static final int abc_dropdownitem_icon_width=0x295;
        public static final int abc_dropdownitem_text_padding_left=0x296;
        public static final int abc_dropdownitem_text_padding_right=0x297;
        public static final int abc_edit_text_inset_bottom_material=0x298;
        public static final int abc_edit_text_inset_horizontal_material=0x299;
        public static final int abc_edit_text_inset_top_material=0x29A;
        public static final int abc_floating_window_z=0x29B;
        public static final int abc_list_item_height_large_material=0x29C;
        public static final int abc_list_item_height_material=0x29D;
        public static final int abc_list_item_height_small_material=0x29E;
        public static final int abc_list_item_padding_horizontal_material=0x29F;
        public static final int abc_panel_menu_list_width=0x2A0;
        public static final int abc_progress_bar_height_material=0x2A1;
        public static final int abc_search_view_preferred_height=0x2A2;
        public static final int abc_search_view_preferred_width=0x2A3;
        public static final int abc_seekbar_track_background_height_material=0x2A4;
        public static final int abc_seekbar_track_progress_height_material=0x2A5;
        public static final int abc_select_dialog_padding_start_material=0x2A6;
        public static final int abc_switch_padding=0x2A7;
        public static final int abc_text_size_body_1_material=0x2A8;
        public static final int abc_text_size_body_2_material=0x2A9;
        public static final int abc_text_size_button_material=0x2AA;
        public static final int abc_text_size_caption_material=0x2AB;
        public static final int abc_text_size_display_1_material=0x2AC;
        public static final int abc_text_size_display_2_material=0x2AD;
        public static final int abc_text_size_display_3_material=0x2AE;
        public static final int abc_text_size_display_4_material=0x2AF;
        public static final int abc_text_size_headline_material=0x2B0;
        public static final int abc_text_size_large_material=0x2B1;
        public static final int abc_text_size_medium_material=0x2B2;
        public static final int abc_text_size_menu_header_material=0x2B3;
        public static final int abc_text_size_menu_material=0x2B4;
        public static final int abc_text_size_small_material=0x2B5;
        public static final int abc_text_size_subhead_material=0x2B6;
        public static final int abc_text_size_subtitle_material_toolbar=0x2B7;
        public static final int abc_text_size_title_material=0x2B8;
        public static final int abc_text_size_title_material_toolbar=0x2B9;
        /**
         * This sits between the abc_ and compat_ names because "comm" sorts before "comp".
         */
        public static final int common_margin=0x2BA;
        public static final int compat_button_inset_horizontal_material=0x2BB;
        public static final int compat_button_inset_vertical_material=0x2BC;
        public static final int compat_button_padding_horizontal_material=0x2BD;
        public static final int compat_button_padding_vertical_material=0x2BE;
        public static final int compat_control_corner_material=0x2BF;
        public static final int compat_notification_large_icon_max_height=0x2C0;
        public static final int compat_notification_large_icon_max_width=0x2C1;
        public static final int disabled_alpha_material_dark=0x2C2;
        public static final int disabled_alpha_material_light=0x2C3;
        /**
         * The dp_ names are ordered as strings, not as numbers. The number in a name says nothing
         * about where its value falls in the sequence.
         */
        public static final int dp_0=0x2C4;
        /**
         * A shorter prefix sorts first: dp_0 (0x2C4), then dp_0_1 (0x2C5) and dp_0_5 (0x2C6). All
         * of them come before dp_1 because '0' sorts before '1'.
         */
        public static final int dp_0_1=0x2C5;
        public static final int dp_0_5=0x2C6;
        public static final int dp_1=0x2C7;
        /**
         * String order puts dp_10 (0x2C8) right before dp_100 (0x2C9), not before dp_11. Code that
         * works out a dp_ value from its number as an offset would get the wrong id.
         */
        public static final int dp_10=0x2C8;
        public static final int dp_100=0x2C9;
        public static final int dp_101=0x2CA;
        public static final int dp_102=0x2CB;
        public static final int dp_103=0x2CC;
        public static final int dp_104=0x2CD;
        public static final int dp_105=0x2CE;
        public static final int dp_106=0x2CF;
        public static final int dp_107=0x2D0;
        public static final int dp_108=0x2D1;
        public static final int dp_109=0x2D2;
        /**
         * dp_11 comes only after the ten names dp_110 to dp_119 have been passed over. It follows
         * dp_109 (0x2D2) and takes 0x2D3, eleven steps after dp_10.
         */
        public static final int dp_11=0x2D3;
        public static final int dp_110=0x2D4;
        public static final int dp_111=0x2D5;
        public static final int dp_112=0x2D6;
        public static final int dp_113=0x2D7;
        public static final int dp_114=0x2D8;
        public static final int dp_115=0x2D9;
        public static final int dp_116=0x2DA;
        public static final int dp_117=0x2DB;
        public static final int dp_118=0x2DC;
        public static final int dp_119=0x2DD;
        /**
         * The same pattern repeats for each two-digit prefix. dp_12 (0x2DE) comes directly after
         * dp_119 (0x2DD), and each later prefix adds eleven steps in the same way.
         */
        public static final int dp_12=0x2DE;
        public static final int dp_120=0x2DF;
        public static final int dp_121=0x2E0;
        public static final int dp_122=0x2E1;
        public static final int dp_123=0x2E2;
        public static final int dp_124=0x2E3;
        public static final int dp_125=0x2E4;
        public static final int dp_126=0x2E5;
        public static final int dp_127=0x2E6;
        public static final int dp_128=0x2E7;
        public static final int dp_129=0x2E8;
        public static final int dp_13=0x2E9;
        public static final int dp_130=0x2EA;
        public static final int dp_131=0x2EB;
        public static final int dp_132=0x2EC;
        public static final int dp_133=0x2ED;
        public static final int dp_134=0x2EE;
        public static final int dp_135=0x2EF;
        public static final int dp_136=0x2F0;
        public static final int dp_137=0x2F1;
        public static final int dp_138=0x2F2;
        public static final int dp_139=0x2F3;
        public static final int dp_14=0x2F4;
        public static final int dp_140=0x2F5;
        public static final int dp_141=0x2F6;
        public static final int dp_142=0x2F7;
        public static final int dp_143=0x2F8;
        public static final int dp_144=0x2F9;
        public static final int dp_145=0x2FA;
        public static final int dp_146=0x2FB;
        public static final int dp_147=0x2FC;
        public static final int dp_148=0x2FD;
        public static final int dp_149=0x2FE;
        /**
         * Worked check of the eleven-step spacing: dp_14 is 0x2F4 and dp_15 is 0x2FF. The
         * difference is 0x0B, which is dp_15 itself plus dp_140 through dp_149.
         */
        public static final int dp_15=0x2FF;
        /**
         * The three-digit names after a prefix follow it in order. dp_150 is 0x300, one above
         * dp_15 at 0x2FF, and the hex boundary does not break the step.
         */
        public static final int dp_150=0x300;
        public static final int dp_151=0x301;
        public static final int dp_152=0x302;
        public static final int dp_153=0x303;
        public static final int dp_154=0x304;
        public static final int dp_155=0x305;
        public static final int dp_156=0x306;
        public static final int dp_157=0x307;
        public static final int dp_158=0x308;
        public static final int dp_159=0x309;
        public static final int dp_16=0x30A;
        public static final int dp_160=0x30B;
        public static final int dp_161=0x30C;
        public static final int dp_162=0x30D;
        public static final int dp_163=0x30E;
        public static final int dp_164=0x30F;
        public static final int dp_165=0x310;
        public static final int dp_166=0x311;
        public static final int dp_167=0x312;
        /**
         * Last dimen entry and the highest value in this class, 0x313. It is offset 167 from
         * 0x26C, so it is the 168th entry.
         */
        public static final int dp_168=0x313;
    }
}
