package com.telnetec.uri_content;

public final class R {
  private R() {}

  /**
   * Animation resource IDs. The values must match the resource table packaged with the app.
   */
  public static final class anim {
    public static int fragment_fast_out_extra_slow_in = 2130772000;

    private anim() {}
  }

  /**
   * Animator resource IDs. Each value must match the packaged resources, because the lookup is done
   * by number at runtime.
   */
  public static final class animator {
    public static int fragment_close_enter = 2130837507;

    public static int fragment_close_exit = 2130837508;

    public static int fragment_fade_enter = 2130837509;

    public static int fragment_fade_exit = 2130837510;

    public static int fragment_open_enter = 2130837511;

    public static int fragment_open_exit = 2130837512;

    private animator() {}
  }

  /**
   * Attribute resource IDs. R.styleable repeats these numbers literally; for example,
   * ActivityFilter[0] is 2130968615, the value of activityName's neighbour activityAction. Change a
   * value here and the copy there must change too.
   */
  public static final class attr {
    public static int activityAction = 2130968615;

    public static int activityName = 2130968617;

    public static int alpha = 2130968628;

    public static int alwaysExpand = 2130968631;

    public static int animationBackgroundColor = 2130968637;

    public static int clearTop = 2130968806;

    public static int finishPrimaryWithPlaceholder = 2130969093;

    public static int finishPrimaryWithSecondary = 2130969094;

    public static int finishSecondaryWithPrimary = 2130969095;

    public static int font = 2130969131;

    public static int fontProviderAuthority = 2130969133;

    public static int fontProviderCerts = 2130969134;

    public static int fontProviderFetchStrategy = 2130969136;

    public static int fontProviderFetchTimeout = 2130969137;

    public static int fontProviderPackage = 2130969138;

    public static int fontProviderQuery = 2130969139;

    public static int fontProviderSystemFontFamily = 2130969140;

    public static int fontStyle = 2130969141;

    public static int fontVariationSettings = 2130969142;

    public static int fontWeight = 2130969143;

    public static int lStar = 2130969251;

    public static int nestedScrollViewStyle = 2130969511;

    public static int placeholderActivityName = 2130969553;

    public static int primaryActivityName = 2130969579;

    public static int queryPatterns = 2130969587;

    public static int secondaryActivityAction = 2130969630;

    public static int secondaryActivityName = 2130969631;

    public static int shortcutMatchRequired = 2130969652;

    public static int splitLayoutDirection = 2130969686;

    public static int splitMaxAspectRatioInLandscape = 2130969687;

    public static int splitMaxAspectRatioInPortrait = 2130969688;

    public static int splitMinHeightDp = 2130969689;

    public static int splitMinSmallestWidthDp = 2130969690;

    public static int splitMinWidthDp = 2130969691;

    public static int splitRatio = 2130969692;

    public static int stickyPlaceholder = 2130969721;

    public static int tag = 2130969779;

    public static int ttcIndex = 2130969929;

    /**
     * The private constructor keeps the class from being instantiated outside itself; only the
     * static fields are used.
     */
    private attr() {}
  }

  /**
   * Color resource IDs. Pass them where a color resource ID is expected; they are not ARGB color
   * values.
   */
  public static final class color {
    public static int androidx_core_ripple_material_light = 2131099675;

    public static int androidx_core_secondary_text_default_material_light = 2131099676;

    public static int call_notification_answer_color = 2131099693;

    public static int call_notification_decline_color = 2131099694;

    public static int notification_action_color_filter = 2131100455;

    public static int notification_icon_bg_color = 2131100456;

    public static int ripple_material_light = 2131100468;

    public static int secondary_text_default_material_light = 2131100470;

    private color() {}
  }

  /**
   * Dimension resource IDs. Resolve them through Resources to get a size, because the int is an ID,
   * not a pixel count.
   */
  public static final class dimen {
    public static int compat_button_inset_horizontal_material = 2131165272;

    public static int compat_button_inset_vertical_material = 2131165273;

    public static int compat_button_padding_horizontal_material = 2131165274;

    public static int compat_button_padding_vertical_material = 2131165275;

    public static int compat_control_corner_material = 2131165276;

    public static int compat_notification_large_icon_max_height = 2131165277;

    public static int compat_notification_large_icon_max_width = 2131165278;

    public static int notification_action_icon_size = 2131165990;

    public static int notification_action_text_size = 2131165991;

    public static int notification_big_circle_margin = 2131165992;

    public static int notification_content_margin_start = 2131165993;

    public static int notification_large_icon_height = 2131165994;

    public static int notification_large_icon_width = 2131165995;

    public static int notification_main_column_padding_top = 2131165996;

    public static int notification_media_narrow_margin = 2131165997;

    public static int notification_right_icon_size = 2131165998;

    public static int notification_right_side_padding_top = 2131165999;

    public static int notification_small_icon_background_padding = 2131166000;

    public static int notification_small_icon_size_as_large = 2131166001;

    public static int notification_subtext_size = 2131166002;

    public static int notification_top_pad = 2131166003;

    public static int notification_top_pad_large_text = 2131166004;

    /**
     * The private constructor keeps the class from being instantiated outside itself.
     */
    private dimen() {}
  }

  /**
   * Drawable resource IDs. They must match the packaged resources, because drawables are loaded by
   * these numbers.
   */
  public static final class drawable {
    public static int ic_call_answer = 2131230887;

    public static int ic_call_answer_low = 2131230888;

    public static int ic_call_answer_video = 2131230889;

    public static int ic_call_answer_video_low = 2131230890;

    public static int ic_call_decline = 2131230891;

    public static int ic_call_decline_low = 2131230892;

    public static int notification_action_background = 2131230967;

    public static int notification_bg = 2131230968;

    public static int notification_bg_low = 2131230969;

    public static int notification_bg_low_normal = 2131230970;

    public static int notification_bg_low_pressed = 2131230971;

    public static int notification_bg_normal = 2131230972;

    public static int notification_bg_normal_pressed = 2131230973;

    public static int notification_icon_background = 2131230974;

    public static int notification_oversize_large_icon_bg = 2131230975;

    public static int notification_template_icon_bg = 2131230976;

    public static int notification_template_icon_low_bg = 2131230977;

    public static int notification_tile_bg = 2131230978;

    public static int notify_panel_notification_icon_bg = 2131230979;

    private drawable() {}
  }

  /**
   * View and tag IDs. Fields are ordered by name as text, and the numbers follow that order, so the
   * numeric suffixes do not sort numerically.
   */
  public static final class id {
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
    private id() {}
  }

  /**
   * Integer resource IDs. The int is the ID; the configured number comes from Resources.
   */
  public static final class integer {
    public static int status_bar_notification_info_maxnum = 2131361862;

    private integer() {}
  }

  /**
   * Layout resource IDs. Inflate a layout by passing its ID, not by the field's value as data.
   */
  public static final class layout {
    public static int custom_dialog = 2131492894;

    public static int ime_base_split_test_activity = 2131492922;

    public static int ime_secondary_split_test_activity = 2131492923;

    public static int notification_action = 2131492976;

    public static int notification_action_tombstone = 2131492977;

    public static int notification_template_custom_big = 2131492984;

    public static int notification_template_icon_group = 2131492985;

    public static int notification_template_part_chronometer = 2131492989;

    public static int notification_template_part_time = 2131492990;

    private layout() {}
  }

  /**
   * String resource IDs. The int is only the ID; the text itself comes from Resources at runtime.
   */
  public static final class string {
    public static int androidx_startup = 2131820571;

    public static int call_notification_answer_action = 2131820585;

    public static int call_notification_answer_video_action = 2131820586;

    public static int call_notification_decline_action = 2131820587;

    public static int call_notification_hang_up_action = 2131820588;

    public static int call_notification_incoming_text = 2131820589;

    public static int call_notification_ongoing_text = 2131820590;

    public static int call_notification_screening_text = 2131820591;

    public static int status_bar_notification_info_overflow = 2131820869;

    private string() {}
  }

  /**
   * Style resource IDs. These are applied as themes or text appearances by ID.
   */
  public static final class style {
    public static int TextAppearance_Compat_Notification = 2131886570;

    public static int TextAppearance_Compat_Notification_Info = 2131886571;

    public static int TextAppearance_Compat_Notification_Line2 = 2131886573;

    public static int TextAppearance_Compat_Notification_Time = 2131886576;

    public static int TextAppearance_Compat_Notification_Title = 2131886578;

    public static int Widget_Compat_NotificationActionContainer = 2131886940;

    public static int Widget_Compat_NotificationActionText = 2131886941;

    private style() {}
  }

  /**
   * Attribute arrays and index constants. Each X_y constant is a position in array X, and that slot
   * holds the ID of attribute y. For example, ColorStateListItem_alpha = 3, and
   * ColorStateListItem[3] = 2130968628, which equals R.attr.alpha.
   */
  public static final class styleable {
    public static int ActivityFilter_activityAction = 0x00000000;

    public static int ActivityFilter_activityName = 0x00000001;

    public static int ActivityRule_alwaysExpand = 0x00000000;

    public static int ActivityRule_tag = 0x00000001;

    /**
     * Arrays are sorted in ascending order and the index constants follow that order, not the order
     * of declaration. A reordered array without matching index updates reads the wrong attribute.
     */
    public static int[] ActivityFilter = {
      2130968615, 2130968617
    };

    /**
     * ActivityRule_tag = 1 points at 2130969779 (R.attr.tag). SplitPairRule_tag = 11 points at the
     * same number, so one attribute can sit at different indices in different arrays.
     */
    public static int[] ActivityRule = {
      2130968631, 2130969779
    };

    public static int Capability_queryPatterns = 0x00000000;

    public static int Capability_shortcutMatchRequired = 0x00000001;

    public static int[] Capability = {
      2130969587, 2130969652
    };

    public static int ColorStateListItem_alpha = 0x00000003;

    public static int ColorStateListItem_android_alpha = 0x00000001;

    public static int ColorStateListItem_android_color = 0x00000000;

    public static int ColorStateListItem_android_lStar = 0x00000002;

    public static int ColorStateListItem_lStar = 0x00000004;

    public static int[] ColorStateListItem = {
      16843173, 16843551, 16844359, 2130968628, 2130969251
    };

    public static int FontFamilyFont_android_font = 0x00000000;

    public static int FontFamilyFont_android_fontStyle = 0x00000002;

    public static int FontFamilyFont_android_fontVariationSettings = 0x00000004;

    public static int FontFamilyFont_android_fontWeight = 0x00000001;

    public static int FontFamilyFont_android_ttcIndex = 0x00000003;

    public static int FontFamilyFont_font = 0x00000005;

    public static int FontFamilyFont_fontStyle = 0x00000006;

    public static int FontFamilyFont_fontVariationSettings = 0x00000007;

    public static int FontFamilyFont_fontWeight = 0x00000008;

    public static int FontFamilyFont_ttcIndex = 0x00000009;

    public static int[] FontFamilyFont = {
      16844082, 16844083, 16844095, 16844143, 16844144, 2130969131, 2130969141, 2130969142,
      2130969143, 2130969929
    };

    public static int FontFamily_fontProviderAuthority = 0x00000000;

    public static int FontFamily_fontProviderCerts = 0x00000001;

    public static int FontFamily_fontProviderFallbackQuery = 0x00000002;

    public static int FontFamily_fontProviderFetchStrategy = 0x00000003;

    public static int FontFamily_fontProviderFetchTimeout = 0x00000004;

    public static int FontFamily_fontProviderPackage = 0x00000005;

    public static int FontFamily_fontProviderQuery = 0x00000006;

    public static int FontFamily_fontProviderSystemFontFamily = 0x00000007;

    public static int[] FontFamily = {
      2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969138, 2130969139, 2130969140
    };

    public static int FragmentContainerView_android_name = 0x00000000;

    public static int FragmentContainerView_android_tag = 0x00000001;

    public static int[] FragmentContainerView = {
      16842755, 16842961
    };

    /**
     * Fragment_android_id is 1 although it is declared first. Its index comes from where 16842960
     * sits in the sorted Fragment array.
     */
    public static int Fragment_android_id = 0x00000001;

    public static int Fragment_android_name = 0x00000000;

    public static int Fragment_android_tag = 0x00000002;

    public static int[] Fragment = {
      16842755, 16842960, 16842961
    };

    public static int GradientColorItem_android_color = 0x00000000;

    public static int GradientColorItem_android_offset = 0x00000001;

    public static int[] GradientColorItem = {
      16843173, 16844052
    };

    public static int GradientColor_android_centerColor = 0x00000007;

    public static int GradientColor_android_centerX = 0x00000003;

    public static int GradientColor_android_centerY = 0x00000004;

    public static int GradientColor_android_endColor = 0x00000001;

    /**
     * Hex indices above 9: 0x0000000a is 10, so endX reads GradientColor[10] = 16844050.
     */
    public static int GradientColor_android_endX = 0x0000000a;

    public static int GradientColor_android_endY = 0x0000000b;

    public static int GradientColor_android_gradientRadius = 0x00000005;

    public static int GradientColor_android_startColor = 0x00000000;

    public static int GradientColor_android_startX = 0x00000008;

    public static int GradientColor_android_startY = 0x00000009;

    public static int GradientColor_android_tileMode = 0x00000006;

    public static int GradientColor_android_type = 0x00000002;

    /**
     * Twelve entries, indices 0 through 11. Every GradientColor_* constant must stay within that
     * range.
     */
    public static int[] GradientColor = {
      16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275,
      16844048, 16844049, 16844050, 16844051
    };

    public static int SplitPairFilter_primaryActivityName = 0x00000000;

    public static int SplitPairFilter_secondaryActivityAction = 0x00000001;

    public static int SplitPairFilter_secondaryActivityName = 0x00000002;

    public static int[] SplitPairFilter = {
      2130969579, 2130969630, 2130969631
    };

    public static int SplitPairRule_animationBackgroundColor = 0x00000000;

    public static int SplitPairRule_clearTop = 0x00000001;

    public static int SplitPairRule_finishPrimaryWithSecondary = 0x00000002;

    public static int SplitPairRule_finishSecondaryWithPrimary = 0x00000003;

    public static int SplitPairRule_splitLayoutDirection = 0x00000004;

    public static int SplitPairRule_splitMaxAspectRatioInLandscape = 0x00000005;

    public static int SplitPairRule_splitMaxAspectRatioInPortrait = 0x00000006;

    public static int SplitPairRule_splitMinHeightDp = 0x00000007;

    public static int SplitPairRule_splitMinSmallestWidthDp = 0x00000008;

    public static int SplitPairRule_splitMinWidthDp = 0x00000009;

    public static int SplitPairRule_splitRatio = 0x0000000a;

    public static int SplitPairRule_tag = 0x0000000b;

    /**
     * SplitPairRule_splitRatio = 0x0a, so it reads SplitPairRule[10] = 2130969692, which is
     * R.attr.splitRatio.
     */
    public static int[] SplitPairRule = {
      2130968637, 2130968806, 2130969094, 2130969095, 2130969686, 2130969687, 2130969688, 2130969689,
      2130969690, 2130969691, 2130969692, 2130969779
    };

    public static int SplitPlaceholderRule_animationBackgroundColor = 0x00000000;

    public static int SplitPlaceholderRule_finishPrimaryWithPlaceholder = 0x00000001;

    public static int SplitPlaceholderRule_placeholderActivityName = 0x00000002;

    public static int SplitPlaceholderRule_splitLayoutDirection = 0x00000003;

    public static int SplitPlaceholderRule_splitMaxAspectRatioInLandscape = 0x00000004;

    public static int SplitPlaceholderRule_splitMaxAspectRatioInPortrait = 0x00000005;

    public static int SplitPlaceholderRule_splitMinHeightDp = 0x00000006;

    public static int SplitPlaceholderRule_splitMinSmallestWidthDp = 0x00000007;

    public static int SplitPlaceholderRule_splitMinWidthDp = 0x00000008;

    public static int SplitPlaceholderRule_splitRatio = 0x00000009;

    public static int SplitPlaceholderRule_stickyPlaceholder = 0x0000000a;

    public static int SplitPlaceholderRule_tag = 0x0000000b;

    public static int[] SplitPlaceholderRule = {
      2130968637, 2130969093, 2130969553, 2130969686, 2130969687, 2130969688, 2130969689, 2130969690,
      2130969691, 2130969692, 2130969721, 2130969779
    };

    /**
     * The private constructor keeps the class from being instantiated outside itself.
     */
    private styleable() {}
  }
}
