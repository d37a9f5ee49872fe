package com.meldatra.prohibitScreen.prohibit_screen;

/**
 * The fields are plain static ints and not constant expressions. Code that switches on a color
 * identifier needs if/else comparisons instead of case labels.
 */
public final class R$color {
    public static int androidx_core_ripple_material_light = 0x7f06001b;
    public static int androidx_core_secondary_text_default_material_light = 0x7f06001c;
    public static int call_notification_answer_color = 0x7f06002d;
    public static int call_notification_decline_color = 0x7f06002e;
    public static int notification_action_color_filter = 0x7f060327;
    public static int notification_icon_bg_color = 0x7f060328;
    public static int ripple_material_light = 0x7f060334;
    public static int secondary_text_default_material_light = 0x7f060336;

    private R$color() {}
}
