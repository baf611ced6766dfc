/*
 * Maps view-id names to fixed int values, each a static final constant that callers read in place
 * of a literal number where a view id is needed. Every value here has 0x7f07 as its upper 16 bits,
 * and the values rise in the same order as the names sorted by character code. Because the fields
 * are compile-time constants, javac copies each value into every calling class, so a changed value
 * reaches a caller only after that caller is recompiled.
 */
package com.android.databinding.library.baseAdapters;

/**
 * Final, with only a private constructor, so it can be neither subclassed nor instantiated; all
 * access goes through the static fields.
 */
public final class R$id {
    /**
     * action0 sorts before action_bar because the digit 0 comes before the underscore, so action0
     * gets 0x7f070006 and action_bar the next value, 0x7f070007.
     */
    public static final int action0 = 0x7f070006;
    public static final int action_bar = 0x7f070007;
    public static final int action_bar_activity_content = 0x7f070008;
    public static final int action_bar_container = 0x7f070009;
    public static final int action_bar_root = 0x7f07000a;
    public static final int action_bar_spinner = 0x7f07000b;
    public static final int action_bar_subtitle = 0x7f07000c;
    public static final int action_bar_title = 0x7f07000d;
    public static final int action_container = 0x7f07000e;
    public static final int action_context_bar = 0x7f07000f;
    public static final int action_divider = 0x7f070010;
    public static final int action_image = 0x7f070011;
    public static final int action_menu_divider = 0x7f070012;
    public static final int action_menu_presenter = 0x7f070013;
    public static final int action_mode_bar = 0x7f070014;
    public static final int action_mode_bar_stub = 0x7f070015;
    public static final int action_mode_close_button = 0x7f070016;
    public static final int action_text = 0x7f070017;
    public static final int actions = 0x7f070018;
    public static final int activity_chooser_view_content = 0x7f070019;
    public static final int add = 0x7f07001a;
    /**
     * The values are not contiguous: add is 0x7f07001a and alertTitle is 0x7f07001c, so no id can
     * be worked out from its neighbour by adding one.
     */
    public static final int alertTitle = 0x7f07001c;
    public static final int async = 0x7f070021;
    public static final int blocking = 0x7f070026;
    public static final int buttonPanel = 0x7f070031;
    public static final int cancel_action = 0x7f070032;
    public static final int checkbox = 0x7f070038;
    public static final int chronometer = 0x7f070039;
    public static final int contentPanel = 0x7f070041;
    public static final int custom = 0x7f070042;
    public static final int customPanel = 0x7f070043;
    public static final int dataBinding = 0x7f070045;
    public static final int decor_content_parent = 0x7f070046;
    public static final int default_activity_button = 0x7f070047;
    public static final int edit_query = 0x7f070049;
    public static final int end_padder = 0x7f07004b;
    public static final int expand_activities_button = 0x7f07004c;
    public static final int expanded_menu = 0x7f07004d;
    public static final int forever = 0x7f070053;
    public static final int home = 0x7f070058;
    public static final int icon = 0x7f07005a;
    public static final int icon_group = 0x7f07005b;
    public static final int image = 0x7f07005d;
    public static final int info = 0x7f070064;
    public static final int italic = 0x7f070065;
    /**
     * line1 is 0x7f070073 and line3 is 0x7f070074; a digit in a name says nothing about the
     * field's value.
     */
    public static final int line1 = 0x7f070073;
    public static final int line3 = 0x7f070074;
    public static final int listMode = 0x7f070075;
    public static final int list_item = 0x7f070076;
    /**
     * media_actions at 0x7f0700a5 follows list_item at 0x7f070076, another gap in the sequence.
     */
    public static final int media_actions = 0x7f0700a5;
    public static final int message = 0x7f0700a6;
    public static final int multiply = 0x7f0700a9;
    public static final int none = 0x7f0700ab;
    public static final int normal = 0x7f0700ac;
    public static final int notification_background = 0x7f0700ad;
    public static final int notification_main_column = 0x7f0700ae;
    public static final int notification_main_column_container = 0x7f0700af;
    public static final int onAttachStateChangeListener = 0x7f0700b0;
    public static final int onDateChanged = 0x7f0700b1;
    public static final int parentPanel = 0x7f0700b6;
    public static final int progress_circular = 0x7f0700bc;
    public static final int progress_horizontal = 0x7f0700bd;
    public static final int radio = 0x7f0700be;
    public static final int right_icon = 0x7f0700d0;
    public static final int right_side = 0x7f0700d1;
    /**
     * From screen at 0x7f0700d5 to select_dialog_listview at 0x7f0700e3, each field is exactly one
     * above the one before it, so within this run a field's position gives its value.
     */
    public static final int screen = 0x7f0700d5;
    public static final int scrollIndicatorDown = 0x7f0700d6;
    public static final int scrollIndicatorUp = 0x7f0700d7;
    public static final int scrollView = 0x7f0700d8;
    public static final int search_badge = 0x7f0700d9;
    public static final int search_bar = 0x7f0700da;
    public static final int search_button = 0x7f0700db;
    public static final int search_close_btn = 0x7f0700dc;
    public static final int search_edit_frame = 0x7f0700dd;
    public static final int search_go_btn = 0x7f0700de;
    public static final int search_mag_icon = 0x7f0700df;
    public static final int search_plate = 0x7f0700e0;
    public static final int search_src_text = 0x7f0700e1;
    public static final int search_voice_btn = 0x7f0700e2;
    public static final int select_dialog_listview = 0x7f0700e3;
    public static final int shortcut = 0x7f0700e4;
    public static final int spacer = 0x7f0700e9;
    public static final int split_action_bar = 0x7f0700f2;
    public static final int src_atop = 0x7f0700f5;
    public static final int src_in = 0x7f0700f6;
    public static final int src_over = 0x7f0700f7;
    public static final int status_bar_latest_event_content = 0x7f0700f9;
    public static final int submenuarrow = 0x7f0700fb;
    public static final int submit_area = 0x7f0700fc;
    public static final int tabMode = 0x7f0700fd;
    /**
     * text is 0x7f070100 and text2 is 0x7f070101, because a name that is a prefix of another sorts
     * first.
     */
    public static final int text = 0x7f070100;
    public static final int text2 = 0x7f070101;
    public static final int textSpacerNoButtons = 0x7f070102;
    public static final int textSpacerNoTitle = 0x7f070103;
    public static final int textWatcher = 0x7f070104;
    public static final int time = 0x7f070105;
    public static final int title = 0x7f070106;
    public static final int titleDividerNoCustom = 0x7f070107;
    public static final int title_template = 0x7f070109;
    public static final int topPanel = 0x7f07010b;
    /**
     * uniform at 0x7f0702b5 follows topPanel at 0x7f07010b, the widest jump between neighbouring
     * values in this class.
     */
    public static final int uniform = 0x7f0702b5;
    public static final int up = 0x7f0702b6;
    public static final int wrap_content = 0x7f0702c4;

    /**
     * Private, so no instance can be created from outside the class; nothing needs one, since all
     * state is static.
     */
    private R$id() {
    }
}
