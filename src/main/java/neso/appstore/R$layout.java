/*
 * Lists layout names of the app package with int values, as static final constants for code that
 * passes a layout id where an int is expected. The 207 values run without a gap from 0x7f090000 to
 * 0x7f0900ce, in the order of the names sorted by character code. A field's value is therefore
 * 0x7f090000 plus its zero-based position. Since the fields are compile-time constants, javac
 * copies each value into calling classes, so a changed value takes effect there only after they
 * are recompiled.
 */
package neso.appstore;

/**
 * Final, with only a private constructor, so it is neither extended nor instantiated; all access
 * goes through the static fields.
 */
public final class R$layout {
    /**
     * First entry, position 0, so its value is the base 0x7f090000. The abc_ run below keeps the
     * same numbers as the identically named fields in
     * com.android.databinding.library.baseAdapters.R$layout.
     */
    public static final int abc_action_bar_title_item = 0x7f090000;
    public static final int abc_action_bar_up_container = 0x7f090001;
    public static final int abc_action_menu_item_layout = 0x7f090002;
    public static final int abc_action_menu_layout = 0x7f090003;
    public static final int abc_action_mode_bar = 0x7f090004;
    public static final int abc_action_mode_close_item_material = 0x7f090005;
    public static final int abc_activity_chooser_view = 0x7f090006;
    public static final int abc_activity_chooser_view_list_item = 0x7f090007;
    public static final int abc_alert_dialog_button_bar_material = 0x7f090008;
    public static final int abc_alert_dialog_material = 0x7f090009;
    public static final int abc_alert_dialog_title_material = 0x7f09000a;
    public static final int abc_dialog_title_material = 0x7f09000b;
    public static final int abc_expanded_menu_layout = 0x7f09000c;
    public static final int abc_list_menu_item_checkbox = 0x7f09000d;
    public static final int abc_list_menu_item_icon = 0x7f09000e;
    public static final int abc_list_menu_item_layout = 0x7f09000f;
    public static final int abc_list_menu_item_radio = 0x7f090010;
    public static final int abc_popup_menu_header_item_layout = 0x7f090011;
    public static final int abc_popup_menu_item_layout = 0x7f090012;
    public static final int abc_screen_content_include = 0x7f090013;
    public static final int abc_screen_simple = 0x7f090014;
    public static final int abc_screen_simple_overlay_action_mode = 0x7f090015;
    public static final int abc_screen_toolbar = 0x7f090016;
    public static final int abc_search_dropdown_item_icons_2line = 0x7f090017;
    public static final int abc_search_view = 0x7f090018;
    public static final int abc_select_dialog_material = 0x7f090019;
    /**
     * abc_tooltip, at 0x7f09001a, has no counterpart in the library package's R$layout, so code
     * can refer to it by name only through this class.
     */
    public static final int abc_tooltip = 0x7f09001a;
    /**
     * activity_answer is at position 27, so its value is 0x7f090000 + 27 = 0x7f09001b; each later
     * field adds one more.
     */
    public static final int activity_answer = 0x7f09001b;
    public static final int activity_exchange = 0x7f09001c;
    public static final int activity_feedback = 0x7f09001d;
    public static final int activity_main = 0x7f09001e;
    public static final int activity_reward_video = 0x7f09001f;
    /**
     * activity_splash_csj and activity_splash_ylh take the consecutive values 0x7f090020 and
     * 0x7f090021 because the names differ only at the end, where c sorts before y.
     */
    public static final int activity_splash_csj = 0x7f090020;
    public static final int activity_splash_ylh = 0x7f090021;
    public static final int activity_water = 0x7f090022;
    public static final int activity_web = 0x7f090023;
    public static final int activity_withdraw = 0x7f090024;
    public static final int activity_withdraw_record = 0x7f090025;
    /**
     * Name order holds across prefixes, so agentweb_error_page follows the activity_ run and
     * cate_item follows it.
     */
    public static final int agentweb_error_page = 0x7f090026;
    public static final int cate_item = 0x7f090027;
    public static final int day_withdraw_item = 0x7f090028;
    /**
     * dialog comes before dialog_add_question because a name that is a prefix of another sorts
     * first. The bare name therefore gets 0x7f090029, and the underscore names follow from
     * 0x7f09002a.
     */
    public static final int dialog = 0x7f090029;
    public static final int dialog_add_question = 0x7f09002a;
    public static final int dialog_answer_error = 0x7f09002b;
    public static final int dialog_answer_right = 0x7f09002c;
    public static final int dialog_black = 0x7f09002d;
    public static final int dialog_day_with_draw_apply = 0x7f09002e;
    public static final int dialog_exchange_confirm = 0x7f09002f;
    public static final int dialog_go_market = 0x7f090030;
    /**
     * dialog_hint, dialog_hint2 and dialog_hintqq are 0x7f090031 to 0x7f090033, because the digit
     * 2 sorts before the letter q.
     */
    public static final int dialog_hint = 0x7f090031;
    public static final int dialog_hint2 = 0x7f090032;
    public static final int dialog_hintqq = 0x7f090033;
    public static final int dialog_revive_jinbi = 0x7f090034;
    public static final int dialog_rule = 0x7f090035;
    public static final int dialog_service_agreement = 0x7f090036;
    public static final int dialog_shiping_hint = 0x7f090037;
    public static final int dialog_showshare = 0x7f090038;
    public static final int dialog_task = 0x7f090039;
    public static final int dialog_tixian = 0x7f09003a;
    public static final int dialog_update = 0x7f09003b;
    public static final int dialog_weixin = 0x7f09003c;
    public static final int dialog_with_draw_apply = 0x7f09003d;
    public static final int dialog_zhifubao = 0x7f09003e;
    public static final int dialog_zhuanpan = 0x7f09003f;
    public static final int dialog_zhuce = 0x7f090040;
    /**
     * empty sits at 0x7f090041, between the dialog_ and exchange_ runs, where its name places it.
     */
    public static final int empty = 0x7f090041;
    public static final int exchange_record_item = 0x7f090042;
    /**
     * fragment_answer is at position 67, which is 0x43, so its value is 0x7f090043. The seven
     * fragment_ fields run to 0x7f090049.
     */
    public static final int fragment_answer = 0x7f090043;
    public static final int fragment_answer_task = 0x7f090044;
    public static final int fragment_catelist = 0x7f090045;
    public static final int fragment_everyday_task = 0x7f090046;
    public static final int fragment_free = 0x7f090047;
    public static final int fragment_mine = 0x7f090048;
    public static final int fragment_task = 0x7f090049;
    public static final int layout_lottery = 0x7f09004a;
    public static final int layout_lottery_item = 0x7f09004b;
    public static final int loading = 0x7f09004c;
    /**
     * native_ad and native_ad2 are 0x7f09004d and 0x7f09004e, with the shorter name first.
     */
    public static final int native_ad = 0x7f09004d;
    public static final int native_ad2 = 0x7f09004e;
    /**
     * From notification_action at 0x7f09004f to notification_template_part_time at 0x7f09005d, the
     * values equal those of the same names in the library package's R$layout. A constant from
     * either class therefore names the same entry, and changing one side alone breaks that match.
     */
    public static final int notification_action = 0x7f09004f;
    public static final int notification_action_tombstone = 0x7f090050;
    public static final int notification_media_action = 0x7f090051;
    public static final int notification_media_cancel_action = 0x7f090052;
    public static final int notification_template_big_media = 0x7f090053;
    public static final int notification_template_big_media_custom = 0x7f090054;
    public static final int notification_template_big_media_narrow = 0x7f090055;
    public static final int notification_template_big_media_narrow_custom = 0x7f090056;
    public static final int notification_template_custom_big = 0x7f090057;
    public static final int notification_template_icon_group = 0x7f090058;
    public static final int notification_template_lines_media = 0x7f090059;
    public static final int notification_template_media = 0x7f09005a;
    public static final int notification_template_media_custom = 0x7f09005b;
    public static final int notification_template_part_chronometer = 0x7f09005c;
    public static final int notification_template_part_time = 0x7f09005d;
    /**
     * pull_refersh comes before push_load_more because the l of pull sorts before the s of push.
     */
    public static final int pull_refersh = 0x7f09005e;
    public static final int push_load_more = 0x7f09005f;
    /**
     * From select_dialog_item_material to support_simple_spinner_dropdown_item, the values
     * 0x7f090060 to 0x7f090063 again match the library class value for value.
     */
    public static final int select_dialog_item_material = 0x7f090060;
    public static final int select_dialog_multichoice_material = 0x7f090061;
    public static final int select_dialog_singlechoice_material = 0x7f090062;
    public static final int support_simple_spinner_dropdown_item = 0x7f090063;
    public static final int task_item = 0x7f090064;
    public static final int task_tab = 0x7f090065;
    /**
     * title here is 0x7f090066, while the library package's R$id has a different field also named
     * title, at 0x7f070106. The class a caller names decides which of the two values it gets.
     */
    public static final int title = 0x7f090066;
    /**
     * The tt_ run holds 97 consecutive values, from 0x7f090067 to 0x7f0900c7. Within it, 33_h
     * sorts before 3_178_h because the digit 3 comes before the underscore.
     */
    public static final int tt_activity_full_image_model_173_h = 0x7f090067;
    public static final int tt_activity_full_image_model_173_v = 0x7f090068;
    public static final int tt_activity_full_image_model_33_h = 0x7f090069;
    public static final int tt_activity_full_image_model_33_v = 0x7f09006a;
    public static final int tt_activity_full_image_model_3_178_h = 0x7f09006b;
    public static final int tt_activity_full_image_model_3_178_v = 0x7f09006c;
    public static final int tt_activity_full_image_model_3_191_h = 0x7f09006d;
    public static final int tt_activity_full_image_model_3_191_v = 0x7f09006e;
    public static final int tt_activity_full_reward_model_166_h = 0x7f09006f;
    public static final int tt_activity_full_reward_model_166_v = 0x7f090070;
    /**
     * The tt_activity_full_video_ fields take 0x7f090071 to 0x7f090075 in name order: default,
     * then live_h, live_v, new_bar and no_bar.
     */
    public static final int tt_activity_full_video_default_style = 0x7f090071;
    public static final int tt_activity_full_video_live_h_style = 0x7f090072;
    public static final int tt_activity_full_video_live_v_style = 0x7f090073;
    public static final int tt_activity_full_video_new_bar_style = 0x7f090074;
    public static final int tt_activity_full_video_no_bar_style = 0x7f090075;
    public static final int tt_activity_landing_backup = 0x7f090076;
    public static final int tt_activity_lite_web_layout = 0x7f090077;
    public static final int tt_activity_middle_page = 0x7f090078;
    public static final int tt_activity_reward_and_full_endcard = 0x7f090079;
    public static final int tt_activity_reward_and_full_video_bar = 0x7f09007a;
    public static final int tt_activity_reward_and_full_video_new_bar = 0x7f09007b;
    public static final int tt_activity_ttlandingpage = 0x7f09007c;
    public static final int tt_activity_ttlandingpage_playable = 0x7f09007d;
    public static final int tt_activity_video_scroll_landingpage = 0x7f09007e;
    public static final int tt_activity_videolandingpage = 0x7f09007f;
    public static final int tt_adinfo_dialog_layout = 0x7f090080;
    public static final int tt_app_detail_dialog = 0x7f090081;
    public static final int tt_app_detail_full_dialog = 0x7f090082;
    public static final int tt_app_detail_full_dialog_list_head = 0x7f090083;
    public static final int tt_app_detail_listview_item = 0x7f090084;
    public static final int tt_app_permission_list_details_item = 0x7f090085;
    public static final int tt_app_permission_list_dialog_landscape = 0x7f090086;
    public static final int tt_app_permission_list_dialog_portrait = 0x7f090087;
    public static final int tt_app_privacy_dialog = 0x7f090088;
    public static final int tt_app_privacy_half_dialog_landscape = 0x7f090089;
    public static final int tt_app_privacy_half_dialog_portrait = 0x7f09008a;
    public static final int tt_app_tag_download_dialog_landscape = 0x7f09008b;
    public static final int tt_app_tag_download_dialog_portrait = 0x7f09008c;
    public static final int tt_appdownloader_notification_layout = 0x7f09008d;
    /**
     * tt_backup_ad2 through tt_backup_splash cover 17 values, 0x7f09008e to 0x7f09009e, ordered by
     * name even where a digit is part of it. For example, tt_backup_banner_layout1 is 0x7f09008f
     * and layout3 is 0x7f090091.
     */
    public static final int tt_backup_ad2 = 0x7f09008e;
    public static final int tt_backup_banner_layout1 = 0x7f09008f;
    public static final int tt_backup_banner_layout2 = 0x7f090090;
    public static final int tt_backup_banner_layout3 = 0x7f090091;
    public static final int tt_backup_draw = 0x7f090092;
    public static final int tt_backup_draw_image_mode_166 = 0x7f090093;
    public static final int tt_backup_feed_horizontal = 0x7f090094;
    public static final int tt_backup_feed_image_mode_166 = 0x7f090095;
    public static final int tt_backup_feed_img_group = 0x7f090096;
    public static final int tt_backup_feed_img_small = 0x7f090097;
    public static final int tt_backup_feed_vertical = 0x7f090098;
    public static final int tt_backup_feed_video = 0x7f090099;
    public static final int tt_backup_full_reward = 0x7f09009a;
    public static final int tt_backup_insert_layout1 = 0x7f09009b;
    public static final int tt_backup_insert_layout2 = 0x7f09009c;
    public static final int tt_backup_insert_layout3 = 0x7f09009d;
    public static final int tt_backup_splash = 0x7f09009e;
    public static final int tt_browser_download_layout = 0x7f09009f;
    public static final int tt_browser_titlebar = 0x7f0900a0;
    public static final int tt_browser_titlebar_for_dark = 0x7f0900a1;
    public static final int tt_common_download_dialog = 0x7f0900a2;
    public static final int tt_custom_dialog_layout = 0x7f0900a3;
    public static final int tt_dialog_listview_item = 0x7f0900a4;
    public static final int tt_dislike_comment_layout = 0x7f0900a5;
    public static final int tt_dislike_dialog_layout = 0x7f0900a6;
    public static final int tt_insert_ad_layout = 0x7f0900a7;
    public static final int tt_install_dialog_layout = 0x7f0900a8;
    public static final int tt_interaction_image_mode_166 = 0x7f0900a9;
    /**
     * The tt_interaction_style_ fields run from 0x7f0900aa to 0x7f0900b2. 16_9 sorts before 1_1
     * because 6 comes before the underscore, and 2_3 comes before 2_3_h because the shorter name
     * sorts first.
     */
    public static final int tt_interaction_style_16_9_h = 0x7f0900aa;
    public static final int tt_interaction_style_16_9_v = 0x7f0900ab;
    public static final int tt_interaction_style_1_1 = 0x7f0900ac;
    public static final int tt_interaction_style_2_3 = 0x7f0900ad;
    public static final int tt_interaction_style_2_3_h = 0x7f0900ae;
    public static final int tt_interaction_style_3_2 = 0x7f0900af;
    public static final int tt_interaction_style_3_2_h = 0x7f0900b0;
    public static final int tt_interaction_style_9_16_h = 0x7f0900b1;
    public static final int tt_interaction_style_9_16_v = 0x7f0900b2;
    /**
     * tt_live_video_finish starts four live_video fields that hold 0x7f0900b3 to 0x7f0900b6.
     */
    public static final int tt_live_video_finish = 0x7f0900b3;
    public static final int tt_live_video_loading = 0x7f0900b4;
    public static final int tt_live_video_loading_h = 0x7f0900b5;
    public static final int tt_live_video_loading_small = 0x7f0900b6;
    public static final int tt_native_video_ad_view = 0x7f0900b7;
    public static final int tt_native_video_img_cover_layout = 0x7f0900b8;
    public static final int tt_playable_loading_layout = 0x7f0900b9;
    public static final int tt_playable_view_layout = 0x7f0900ba;
    public static final int tt_reward_error_toast = 0x7f0900bb;
    public static final int tt_reward_play_again_dialog_layout = 0x7f0900bc;
    public static final int tt_splash_click_bar_arrow = 0x7f0900bd;
    public static final int tt_splash_click_bar_btn = 0x7f0900be;
    public static final int tt_splash_icon_view = 0x7f0900bf;
    public static final int tt_splash_view = 0x7f0900c0;
    public static final int tt_top_reward_dislike_2 = 0x7f0900c1;
    public static final int tt_video_ad_cover_layout = 0x7f0900c2;
    public static final int tt_video_detail_layout = 0x7f0900c3;
    public static final int tt_video_draw_btn_layout = 0x7f0900c4;
    public static final int tt_video_play_layout_for_live = 0x7f0900c5;
    public static final int tt_video_traffic_tip = 0x7f0900c6;
    public static final int tt_video_traffic_tips_layout = 0x7f0900c7;
    /**
     * ttdownloader_ names come after every tt_ name because the underscore sorts before d, which
     * gives them 0x7f0900c8 to 0x7f0900cc.
     */
    public static final int ttdownloader_activity_app_detail_info = 0x7f0900c8;
    public static final int ttdownloader_activity_app_privacy_policy = 0x7f0900c9;
    public static final int ttdownloader_dialog_appinfo = 0x7f0900ca;
    public static final int ttdownloader_dialog_select_operation = 0x7f0900cb;
    public static final int ttdownloader_item_permission = 0x7f0900cc;
    /**
     * utils_toast_view at 0x7f0900cd is the second-to-last entry.
     */
    public static final int utils_toast_view = 0x7f0900cd;
    /**
     * Last entry, at position 206, so its value is 0x7f090000 + 206 = 0x7f0900ce, the highest in
     * this class.
     */
    public static final int withdraw_record_item = 0x7f0900ce;

    /**
     * Private constructor keeps the class from being instantiated; it holds only static constants.
     */
    private R$layout() {
    }
}
