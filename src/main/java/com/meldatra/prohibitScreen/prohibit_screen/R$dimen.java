package com.meldatra.prohibitScreen.prohibit_screen;

/**
 * Each field names a dimension entry by identifier only. Any size has to be resolved from these
 * ints at runtime.
 */
public final class R$dimen {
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

    private R$dimen() {}
}
