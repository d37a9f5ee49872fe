package com.meldatra.prohibitScreen.prohibit_screen;

/**
 * Layout identifiers. Each must be resolved at runtime before any view is built from it.
 */
public final class R$layout {
    public static int custom_dialog = 0x7f0c001e;
    public static int ime_base_split_test_activity = 0x7f0c003a;
    public static int ime_secondary_split_test_activity = 0x7f0c003b;
    public static int notification_action = 0x7f0c0070;
    public static int notification_action_tombstone = 0x7f0c0071;
    public static int notification_template_custom_big = 0x7f0c0078;
    public static int notification_template_icon_group = 0x7f0c0079;
    public static int notification_template_part_chronometer = 0x7f0c007d;
    public static int notification_template_part_time = 0x7f0c007e;

    private R$layout() {}
}
