package com.meldatra.prohibitScreen.prohibit_screen;

public final class R {
    private R() {}

    /**
     * The single field is static and non-final, so reads always go through the class field.
     */
    public static final class anim {
        public static int fragment_fast_out_extra_slow_in = 0x7f010020;

        private anim() {}
    }

    /**
     * Every field is a non-final static int. None is a constant expression, so none can be used as a
     * switch case label.
     */
    public static final class animator {
        public static int fragment_close_enter = 0x7f020003;
        public static int fragment_close_exit = 0x7f020004;
        public static int fragment_fade_enter = 0x7f020005;
        public static int fragment_fade_exit = 0x7f020006;
        public static int fragment_open_enter = 0x7f020007;
        public static int fragment_open_exit = 0x7f020008;

        private animator() {}
    }

    /**
     * The arrays in R.styleable hold literal copies of these values, not references to them. Changing
     * a value here does not change any matching array entry there.
     */
    public static final class attr {
        public static int activityAction = 0x7f040027;
        public static int activityName = 0x7f040029;
        public static int alpha = 0x7f040034;
        public static int alwaysExpand = 0x7f040037;
        public static int animationBackgroundColor = 0x7f04003d;
        public static int clearTop = 0x7f0400e6;
        public static int finishPrimaryWithPlaceholder = 0x7f040205;
        public static int finishPrimaryWithSecondary = 0x7f040206;
        public static int finishSecondaryWithPrimary = 0x7f040207;
        public static int font = 0x7f04022b;
        public static int fontProviderAuthority = 0x7f04022d;
        public static int fontProviderCerts = 0x7f04022e;
        public static int fontProviderFetchStrategy = 0x7f040230;
        public static int fontProviderFetchTimeout = 0x7f040231;
        public static int fontProviderPackage = 0x7f040232;
        public static int fontProviderQuery = 0x7f040233;
        public static int fontProviderSystemFontFamily = 0x7f040234;
        public static int fontStyle = 0x7f040235;
        public static int fontVariationSettings = 0x7f040236;
        public static int fontWeight = 0x7f040237;
        public static int lStar = 0x7f0402a3;
        public static int nestedScrollViewStyle = 0x7f0403a7;
        public static int placeholderActivityName = 0x7f0403d1;
        public static int primaryActivityName = 0x7f0403eb;
        public static int queryPatterns = 0x7f0403f3;
        public static int secondaryActivityAction = 0x7f04041e;
        public static int secondaryActivityName = 0x7f04041f;
        public static int shortcutMatchRequired = 0x7f040434;
        public static int splitLayoutDirection = 0x7f040456;
        public static int splitMaxAspectRatioInLandscape = 0x7f040457;
        public static int splitMaxAspectRatioInPortrait = 0x7f040458;
        public static int splitMinHeightDp = 0x7f040459;
        public static int splitMinSmallestWidthDp = 0x7f04045a;
        public static int splitMinWidthDp = 0x7f04045b;
        public static int splitRatio = 0x7f04045c;
        public static int stickyPlaceholder = 0x7f040479;
        public static int tag = 0x7f0404b3;
        public static int ttcIndex = 0x7f040549;

        private attr() {}
    }

    /**
     * The fields are plain static ints and not constant expressions. Code that switches on a color
     * identifier needs if/else comparisons instead of case labels.
     */
    public static final class color {
        public static int androidx_core_ripple_material_light = 0x7f06001b;
        public static int androidx_core_secondary_text_default_material_light = 0x7f06001c;
        public static int call_notification_answer_color = 0x7f06002d;
        public static int call_notification_decline_color = 0x7f06002e;
        public static int notification_action_color_filter = 0x7f060327;
        public static int notification_icon_bg_color = 0x7f060328;
        public static int ripple_material_light = 0x7f060334;
        public static int secondary_text_default_material_light = 0x7f060336;

        private color() {}
    }

    /**
     * Each field names a dimension entry by identifier only. Any size has to be resolved from these
     * ints at runtime.
     */
    public static final class dimen {
        public static int compat_button_inset_horizontal_material = 0x7f070058;
        public static int compat_button_inset_vertical_material = 0x7f070059;
        public static int compat_button_padding_horizontal_material = 0x7f07005a;
        public static int compat_button_padding_vertical_material = 0x7f07005b;
        public static int compat_control_corner_material = 0x7f07005c;
        public static int compat_notification_large_icon_max_height = 0x7f07005d;
        public static int compat_notification_large_icon_max_width = 0x7f07005e;
        public static int notification_action_icon_size = 0x7f070326;
        public static int notification_action_text_size = 0x7f070327;
        public static int notification_big_circle_margin = 0x7f070328;
        public static int notification_content_margin_start = 0x7f070329;
        public static int notification_large_icon_height = 0x7f07032a;
        public static int notification_large_icon_width = 0x7f07032b;
        public static int notification_main_column_padding_top = 0x7f07032c;
        public static int notification_media_narrow_margin = 0x7f07032d;
        public static int notification_right_icon_size = 0x7f07032e;
        public static int notification_right_side_padding_top = 0x7f07032f;
        public static int notification_small_icon_background_padding = 0x7f070330;
        public static int notification_small_icon_size_as_large = 0x7f070331;
        public static int notification_subtext_size = 0x7f070332;
        public static int notification_top_pad = 0x7f070333;
        public static int notification_top_pad_large_text = 0x7f070334;

        private dimen() {}
    }

    /**
     * Drawable identifiers. Names ending in _low, _normal or _pressed are separate entries with their
     * own values and are not derived from the base name.
     */
    public static final class drawable {
        public static int ic_call_answer = 0x7f0800a7;
        public static int ic_call_answer_low = 0x7f0800a8;
        public static int ic_call_answer_video = 0x7f0800a9;
        public static int ic_call_answer_video_low = 0x7f0800aa;
        public static int ic_call_decline = 0x7f0800ab;
        public static int ic_call_decline_low = 0x7f0800ac;
        public static int notification_action_background = 0x7f0800f7;
        public static int notification_bg = 0x7f0800f8;
        public static int notification_bg_low = 0x7f0800f9;
        public static int notification_bg_low_normal = 0x7f0800fa;
        public static int notification_bg_low_pressed = 0x7f0800fb;
        public static int notification_bg_normal = 0x7f0800fc;
        public static int notification_bg_normal_pressed = 0x7f0800fd;
        public static int notification_icon_background = 0x7f0800fe;
        public static int notification_oversize_large_icon_bg = 0x7f0800ff;
        public static int notification_template_icon_bg = 0x7f080100;
        public static int notification_template_icon_low_bg = 0x7f080101;
        public static int notification_tile_bg = 0x7f080102;
        public static int notify_panel_notification_icon_bg = 0x7f080103;

        private drawable() {}
    }

    /**
     * Identifiers, not counts or positions. Equality is the only meaningful comparison between them.
     */
    public static final class id {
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

        private id() {}
    }

    /**
     * The only field names an integer entry. The int held here is its identifier, not the integer
     * itself.
     */
    public static final class integer {
        public static int status_bar_notification_info_maxnum = 0x7f0a0046;

        private integer() {}
    }

    /**
     * Layout identifiers. Each must be resolved at runtime before any view is built from it.
     */
    public static final class layout {
        public static int custom_dialog = 0x7f0c001e;
        public static int ime_base_split_test_activity = 0x7f0c003a;
        public static int ime_secondary_split_test_activity = 0x7f0c003b;
        public static int notification_action = 0x7f0c0070;
        public static int notification_action_tombstone = 0x7f0c0071;
        public static int notification_template_custom_big = 0x7f0c0078;
        public static int notification_template_icon_group = 0x7f0c0079;
        public static int notification_template_part_chronometer = 0x7f0c007d;
        public static int notification_template_part_time = 0x7f0c007e;

        private layout() {}
    }

    /**
     * String identifiers. The int is a lookup key, never the text itself.
     */
    public static final class string {
        public static int androidx_startup = 0x7f11001b;
        public static int call_notification_answer_action = 0x7f110029;
        public static int call_notification_answer_video_action = 0x7f11002a;
        public static int call_notification_decline_action = 0x7f11002b;
        public static int call_notification_hang_up_action = 0x7f11002c;
        public static int call_notification_incoming_text = 0x7f11002d;
        public static int call_notification_ongoing_text = 0x7f11002e;
        public static int call_notification_screening_text = 0x7f11002f;
        public static int status_bar_notification_info_overflow = 0x7f110145;

        private string() {}
    }

    /**
     * Style identifiers. Names differing only in suffix, such as _Info and _Time, have separate
     * values.
     */
    public static final class style {
        public static int TextAppearance_Compat_Notification = 0x7f1201ea;
        public static int TextAppearance_Compat_Notification_Info = 0x7f1201eb;
        public static int TextAppearance_Compat_Notification_Line2 = 0x7f1201ed;
        public static int TextAppearance_Compat_Notification_Time = 0x7f1201f0;
        public static int TextAppearance_Compat_Notification_Title = 0x7f1201f2;
        public static int Widget_Compat_NotificationActionContainer = 0x7f12035c;
        public static int Widget_Compat_NotificationActionText = 0x7f12035d;

        private style() {}
    }

    /**
     * Each int[] lists attribute identifiers, and each matching int constant is a position inside that
     * array. For example, ActivityFilter_activityName is 1 and selects 0x7f040029, which equals
     * R.attr.activityName.
     */
    public static final class styleable {
        public static int[] ActivityFilter = { 0x7f040027, 0x7f040029 };
        public static int ActivityFilter_activityAction = 0x00000000;
        public static int ActivityFilter_activityName = 0x00000001;
        public static int[] ActivityRule = { 0x7f040037, 0x7f0404b3 };
        public static int ActivityRule_alwaysExpand = 0x00000000;
        public static int ActivityRule_tag = 0x00000001;
        public static int[] Capability = { 0x7f0403f3, 0x7f040434 };
        public static int Capability_queryPatterns = 0x00000000;
        public static int Capability_shortcutMatchRequired = 0x00000001;
        /**
         * Index constants follow the array's order, not declaration order. ColorStateListItem_alpha is
         * 3, which selects 0x7f040034, the same value as R.attr.alpha.
         * ColorStateListItem_android_color is 0.
         */
        public static int[] ColorStateListItem = { 0x10101a5, 0x101031f, 0x1010647, 0x7f040034, 0x7f0402a3 };
        public static int ColorStateListItem_alpha = 0x00000003;
        public static int ColorStateListItem_android_alpha = 0x00000001;
        public static int ColorStateListItem_android_color = 0x00000000;
        public static int ColorStateListItem_android_lStar = 0x00000002;
        public static int ColorStateListItem_lStar = 0x00000004;
        /**
         * Any index from 0 to 7 is valid for this eight-entry array. The FontFamily_ index constants
         * are declared after the FontFamilyFont ones, but only their values decide which entry they
         * select.
         */
        public static int[] FontFamily = { 0x7f04022d, 0x7f04022e, 0x7f04022f, 0x7f040230, 0x7f040231, 0x7f040232, 0x7f040233, 0x7f040234 };
        public static int[] FontFamilyFont = { 0x1010532, 0x1010533, 0x101053f, 0x101056f, 0x1010570, 0x7f04022b, 0x7f040235, 0x7f040236, 0x7f040237, 0x7f040549 };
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
        public static int FontFamily_fontProviderAuthority = 0x00000000;
        public static int FontFamily_fontProviderCerts = 0x00000001;
        public static int FontFamily_fontProviderFallbackQuery = 0x00000002;
        public static int FontFamily_fontProviderFetchStrategy = 0x00000003;
        public static int FontFamily_fontProviderFetchTimeout = 0x00000004;
        public static int FontFamily_fontProviderPackage = 0x00000005;
        public static int FontFamily_fontProviderQuery = 0x00000006;
        public static int FontFamily_fontProviderSystemFontFamily = 0x00000007;
        /**
         * Fragment_android_id is 1 and Fragment_android_name is 0, matching the array's order.
         * Inserting an entry into the array without renumbering these would shift every lookup.
         */
        public static int[] Fragment = { 0x1010003, 0x10100d0, 0x10100d1 };
        public static int Fragment_android_id = 0x00000001;
        public static int Fragment_android_name = 0x00000000;
        public static int Fragment_android_tag = 0x00000002;
        public static int[] FragmentContainerView = { 0x1010003, 0x10100d1 };
        public static int FragmentContainerView_android_name = 0x00000000;
        public static int FragmentContainerView_android_tag = 0x00000001;
        /**
         * Twelve entries, so the GradientColor_ indices run from 0 to 11 with no gaps. The endX (10)
         * and endY (11) entries sit at the end.
         */
        public static int[] GradientColor = { 0x101019d, 0x101019e, 0x10101a1, 0x10101a2, 0x10101a3, 0x10101a4, 0x1010201, 0x101020b, 0x1010510, 0x1010511, 0x1010512, 0x1010513 };
        public static int[] GradientColorItem = { 0x10101a5, 0x1010514 };
        public static int GradientColorItem_android_color = 0x00000000;
        public static int GradientColorItem_android_offset = 0x00000001;
        public static int GradientColor_android_centerColor = 0x00000007;
        public static int GradientColor_android_centerX = 0x00000003;
        public static int GradientColor_android_centerY = 0x00000004;
        public static int GradientColor_android_endColor = 0x00000001;
        public static int GradientColor_android_endX = 0x0000000a;
        public static int GradientColor_android_endY = 0x0000000b;
        public static int GradientColor_android_gradientRadius = 0x00000005;
        public static int GradientColor_android_startColor = 0x00000000;
        public static int GradientColor_android_startX = 0x00000008;
        public static int GradientColor_android_startY = 0x00000009;
        public static int GradientColor_android_tileMode = 0x00000006;
        public static int GradientColor_android_type = 0x00000002;
        public static int[] SplitPairFilter = { 0x7f0403eb, 0x7f04041e, 0x7f04041f };
        public static int SplitPairFilter_primaryActivityName = 0x00000000;
        public static int SplitPairFilter_secondaryActivityAction = 0x00000001;
        public static int SplitPairFilter_secondaryActivityName = 0x00000002;
        /**
         * The same attribute sits at different positions in different arrays. splitLayoutDirection is
         * index 4 here but index 3 in SplitPlaceholderRule, so index constants from one rule never
         * apply to the other.
         */
        public static int[] SplitPairRule = { 0x7f04003d, 0x7f0400e6, 0x7f040206, 0x7f040207, 0x7f040456, 0x7f040457, 0x7f040458, 0x7f040459, 0x7f04045a, 0x7f04045b, 0x7f04045c, 0x7f0404b3 };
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
         * This array shares its first attribute value and its last one with SplitPairRule. Both rules
         * resolve animationBackgroundColor at 0 and tag at 11.
         */
        public static int[] SplitPlaceholderRule = { 0x7f04003d, 0x7f040205, 0x7f0403d1, 0x7f040456, 0x7f040457, 0x7f040458, 0x7f040459, 0x7f04045a, 0x7f04045b, 0x7f04045c, 0x7f040479, 0x7f0404b3 };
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

        private styleable() {}
    }
}
