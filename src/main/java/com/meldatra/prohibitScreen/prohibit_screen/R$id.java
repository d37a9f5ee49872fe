package com.meldatra.prohibitScreen.prohibit_screen;

/**
 * Identifiers, not counts or positions. Equality is the only meaningful comparison between them.
 */
public final class R$id {
    /**
     * The accessibility_custom_action fields are numbered in string order of their suffix. For
     * example, _0 is 0x7f090012, _1 is 0x7f090013, but _10 is 0x7f090014 and _2 is 0x7f09001e. An
     * identifier cannot be computed as a base plus the suffix number.
     */
    public static int accessibility_action_clickable_span = 0x7f090011;
    public static int accessibility_custom_action_0 = 0x7f090012;
    public static int accessibility_custom_action_1 = 0x7f090013;
    public static int accessibility_custom_action_10 = 0x7f090014;
    public static int accessibility_custom_action_11 = 0x7f090015;
    public static int accessibility_custom_action_12 = 0x7f090016;
    public static int accessibility_custom_action_13 = 0x7f090017;
    public static int accessibility_custom_action_14 = 0x7f090018;
    public static int accessibility_custom_action_15 = 0x7f090019;
    public static int accessibility_custom_action_16 = 0x7f09001a;
    public static int accessibility_custom_action_17 = 0x7f09001b;
    public static int accessibility_custom_action_18 = 0x7f09001c;
    public static int accessibility_custom_action_19 = 0x7f09001d;
    public static int accessibility_custom_action_2 = 0x7f09001e;
    public static int accessibility_custom_action_20 = 0x7f09001f;
    public static int accessibility_custom_action_21 = 0x7f090020;
    public static int accessibility_custom_action_22 = 0x7f090021;
    public static int accessibility_custom_action_23 = 0x7f090022;
    public static int accessibility_custom_action_24 = 0x7f090023;
    public static int accessibility_custom_action_25 = 0x7f090024;
    public static int accessibility_custom_action_26 = 0x7f090025;
    public static int accessibility_custom_action_27 = 0x7f090026;
    public static int accessibility_custom_action_28 = 0x7f090027;
    public static int accessibility_custom_action_29 = 0x7f090028;
    public static int accessibility_custom_action_3 = 0x7f090029;
    public static int accessibility_custom_action_30 = 0x7f09002a;
    public static int accessibility_custom_action_31 = 0x7f09002b;
    public static int accessibility_custom_action_4 = 0x7f09002c;
    public static int accessibility_custom_action_5 = 0x7f09002d;
    public static int accessibility_custom_action_6 = 0x7f09002e;
    public static int accessibility_custom_action_7 = 0x7f09002f;
    public static int accessibility_custom_action_8 = 0x7f090030;
    public static int accessibility_custom_action_9 = 0x7f090031;
    public static int action_container = 0x7f09003d;
    public static int action_divider = 0x7f09003f;
    public static int action_image = 0x7f090040;
    public static int action_text = 0x7f090046;
    public static int actions = 0x7f090047;
    public static int adjacent = 0x7f09004a;
    public static int always = 0x7f090051;
    public static int alwaysAllow = 0x7f090052;
    public static int alwaysDisallow = 0x7f090053;
    public static int androidx_window_activity_scope = 0x7f090054;
    public static int async = 0x7f09005b;
    public static int blocking = 0x7f090067;
    public static int bottomToTop = 0x7f090069;
    public static int chronometer = 0x7f090089;
    public static int dialog_button = 0x7f0900b9;
    public static int edit_text_id = 0x7f0900d1;
    public static int forever = 0x7f0900ee;
    public static int fragment_container_view_tag = 0x7f0900ef;
    public static int hide_ime_id = 0x7f0900fd;
    public static int icon = 0x7f090104;
    public static int icon_group = 0x7f090106;
    public static int info = 0x7f09010f;
    public static int italic = 0x7f090113;
    public static int line1 = 0x7f090124;
    public static int line3 = 0x7f090125;
    public static int locale = 0x7f09012e;
    public static int ltr = 0x7f090130;
    public static int never = 0x7f090178;
    public static int normal = 0x7f09017e;
    public static int notification_background = 0x7f090180;
    public static int notification_main_column = 0x7f090181;
    public static int notification_main_column_container = 0x7f090182;
    public static int report_drawn = 0x7f0901b4;
    public static int right_icon = 0x7f0901ba;
    public static int right_side = 0x7f0901bb;
    public static int rtl = 0x7f0901c0;
    public static int special_effects_controller_view_tag = 0x7f0901ed;
    public static int tag_accessibility_actions = 0x7f090208;
    public static int tag_accessibility_clickable_spans = 0x7f090209;
    public static int tag_accessibility_heading = 0x7f09020a;
    public static int tag_accessibility_pane_title = 0x7f09020b;
    public static int tag_on_apply_window_listener = 0x7f09020d;
    public static int tag_on_receive_content_listener = 0x7f09020e;
    public static int tag_on_receive_content_mime_types = 0x7f09020f;
    public static int tag_screen_reader_focusable = 0x7f090210;
    public static int tag_state_description = 0x7f090211;
    public static int tag_transition_group = 0x7f090213;
    public static int tag_unhandled_key_event_manager = 0x7f090214;
    public static int tag_unhandled_key_listeners = 0x7f090215;
    public static int tag_window_insets_animation_callback = 0x7f090216;
    public static int text = 0x7f090217;
    public static int text2 = 0x7f090218;
    public static int time = 0x7f090227;
    public static int title = 0x7f090228;
    public static int topToBottom = 0x7f090231;
    public static int view_tree_lifecycle_owner = 0x7f090256;
    public static int view_tree_on_back_pressed_dispatcher_owner = 0x7f090257;
    public static int view_tree_saved_state_registry_owner = 0x7f090258;
    public static int view_tree_view_model_store_owner = 0x7f090259;
    public static int visible_removing_fragment_view_tag = 0x7f09025b;

    private R$id() {}
}
