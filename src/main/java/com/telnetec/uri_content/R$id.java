package com.telnetec.uri_content;

/**
 * View and tag IDs. Fields are ordered by name as text, and the numbers follow that order, so the
 * numeric suffixes do not sort numerically.
 */
public final class R$id {
  public static int accessibility_action_clickable_span = 2131296273;

  /**
   * accessibility_custom_action_1 is 2131296275 and _10 is 2131296276, while _2 is 2131296286. Do
   * not compute an ID from the suffix; look each one up by name.
   */
  public static int accessibility_custom_action_0 = 2131296274;

  public static int accessibility_custom_action_1 = 2131296275;

  public static int accessibility_custom_action_10 = 2131296276;

  public static int accessibility_custom_action_11 = 2131296277;

  public static int accessibility_custom_action_12 = 2131296278;

  public static int accessibility_custom_action_13 = 2131296279;

  public static int accessibility_custom_action_14 = 2131296280;

  public static int accessibility_custom_action_15 = 2131296281;

  public static int accessibility_custom_action_16 = 2131296282;

  public static int accessibility_custom_action_17 = 2131296283;

  public static int accessibility_custom_action_18 = 2131296284;

  public static int accessibility_custom_action_19 = 2131296285;

  public static int accessibility_custom_action_2 = 2131296286;

  public static int accessibility_custom_action_20 = 2131296287;

  public static int accessibility_custom_action_21 = 2131296288;

  public static int accessibility_custom_action_22 = 2131296289;

  public static int accessibility_custom_action_23 = 2131296290;

  public static int accessibility_custom_action_24 = 2131296291;

  public static int accessibility_custom_action_25 = 2131296292;

  public static int accessibility_custom_action_26 = 2131296293;

  public static int accessibility_custom_action_27 = 2131296294;

  public static int accessibility_custom_action_28 = 2131296295;

  public static int accessibility_custom_action_29 = 2131296296;

  public static int accessibility_custom_action_3 = 2131296297;

  public static int accessibility_custom_action_30 = 2131296298;

  public static int accessibility_custom_action_31 = 2131296299;

  public static int accessibility_custom_action_4 = 2131296300;

  public static int accessibility_custom_action_5 = 2131296301;

  public static int accessibility_custom_action_6 = 2131296302;

  public static int accessibility_custom_action_7 = 2131296303;

  public static int accessibility_custom_action_8 = 2131296304;

  public static int accessibility_custom_action_9 = 2131296305;

  public static int action_container = 2131296317;

  public static int action_divider = 2131296319;

  public static int action_image = 2131296320;

  public static int action_text = 2131296326;

  public static int actions = 2131296327;

  public static int adjacent = 2131296330;

  public static int always = 2131296337;

  public static int alwaysAllow = 2131296338;

  public static int alwaysDisallow = 2131296339;

  public static int androidx_window_activity_scope = 2131296340;

  public static int async = 2131296347;

  public static int blocking = 2131296359;

  public static int bottomToTop = 2131296361;

  public static int chronometer = 2131296393;

  public static int dialog_button = 2131296441;

  public static int edit_text_id = 2131296465;

  public static int forever = 2131296494;

  public static int fragment_container_view_tag = 2131296495;

  public static int hide_ime_id = 2131296509;

  public static int icon = 2131296516;

  public static int icon_group = 2131296518;

  public static int info = 2131296527;

  public static int italic = 2131296531;

  public static int line1 = 2131296548;

  public static int line3 = 2131296549;

  public static int locale = 2131296558;

  public static int ltr = 2131296560;

  public static int never = 2131296632;

  public static int normal = 2131296638;

  public static int notification_background = 2131296640;

  public static int notification_main_column = 2131296641;

  public static int notification_main_column_container = 2131296642;

  public static int report_drawn = 2131296692;

  public static int right_icon = 2131296698;

  public static int right_side = 2131296699;

  public static int rtl = 2131296704;

  public static int special_effects_controller_view_tag = 2131296749;

  public static int tag_accessibility_actions = 2131296776;

  public static int tag_accessibility_clickable_spans = 2131296777;

  public static int tag_accessibility_heading = 2131296778;

  public static int tag_accessibility_pane_title = 2131296779;

  public static int tag_on_apply_window_listener = 2131296781;

  public static int tag_on_receive_content_listener = 2131296782;

  public static int tag_on_receive_content_mime_types = 2131296783;

  public static int tag_screen_reader_focusable = 2131296784;

  public static int tag_state_description = 2131296785;

  public static int tag_transition_group = 2131296787;

  public static int tag_unhandled_key_event_manager = 2131296788;

  public static int tag_unhandled_key_listeners = 2131296789;

  public static int tag_window_insets_animation_callback = 2131296790;

  public static int text = 2131296791;

  public static int text2 = 2131296792;

  public static int time = 2131296807;

  public static int title = 2131296808;

  public static int topToBottom = 2131296817;

  public static int view_tree_lifecycle_owner = 2131296854;

  public static int view_tree_on_back_pressed_dispatcher_owner = 2131296855;

  public static int view_tree_saved_state_registry_owner = 2131296856;

  public static int view_tree_view_model_store_owner = 2131296857;

  public static int visible_removing_fragment_view_tag = 2131296859;

  /**
   * The private constructor keeps the class from being instantiated outside itself.
   */
  private R$id() {}
}
