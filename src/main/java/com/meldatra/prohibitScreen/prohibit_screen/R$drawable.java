package com.meldatra.prohibitScreen.prohibit_screen;

/**
 * Drawable identifiers. Names ending in _low, _normal or _pressed are separate entries with their
 * own values and are not derived from the base name.
 */
public final class R$drawable {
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

    private R$drawable() {}
}
