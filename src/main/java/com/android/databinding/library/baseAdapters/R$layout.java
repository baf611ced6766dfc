/*
 * Gives some of the app's layout names int values in this package, as static final constants.
 * Every name here also appears in neso.appstore's R$layout with an equal value, so a constant from
 * either class refers to the same layout entry. All values share 0x7f09 as their upper 16 bits and
 * rise in name order.
 */
package com.android.databinding.library.baseAdapters;

/**
 * Final, with only a private constructor, so it serves only as a holder of the constants below.
 */
public final class R$layout {
    /**
     * The abc_ run from 0x7f090000 to 0x7f090019 has the same numbers as the matching fields in
     * neso.appstore's R$layout. Changing one value here breaks that one-to-one match.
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
     * abc_select_dialog_material is 0x7f090019 and notification_action is 0x7f09004f, so values in
     * this list cannot be derived from a field's position.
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
     * From select_dialog_item_material to support_simple_spinner_dropdown_item, the values
     * 0x7f090060 to 0x7f090063 again match the same names in neso.appstore's class.
     */
    public static final int select_dialog_item_material = 0x7f090060;
    public static final int select_dialog_multichoice_material = 0x7f090061;
    public static final int select_dialog_singlechoice_material = 0x7f090062;
    public static final int support_simple_spinner_dropdown_item = 0x7f090063;

    /**
     * Private constructor; the class holds only static constants and is never instantiated.
     */
    private R$layout() {
    }
}
