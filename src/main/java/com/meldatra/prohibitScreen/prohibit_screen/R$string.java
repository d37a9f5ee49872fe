package com.meldatra.prohibitScreen.prohibit_screen;

/**
 * String identifiers. The int is a lookup key, never the text itself.
 */
public final class R$string {
    public static int androidx_startup = 0x7f11001b;
    public static int call_notification_answer_action = 0x7f110029;
    public static int call_notification_answer_video_action = 0x7f11002a;
    public static int call_notification_decline_action = 0x7f11002b;
    public static int call_notification_hang_up_action = 0x7f11002c;
    public static int call_notification_incoming_text = 0x7f11002d;
    public static int call_notification_ongoing_text = 0x7f11002e;
    public static int call_notification_screening_text = 0x7f11002f;
    public static int status_bar_notification_info_overflow = 0x7f110145;

    private R$string() {}
}
