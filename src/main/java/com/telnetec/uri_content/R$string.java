package com.telnetec.uri_content;

/**
 * String resource IDs. The int is only the ID; the text itself comes from Resources at runtime.
 */
public final class R$string {
  public static int androidx_startup = 2131820571;

  public static int call_notification_answer_action = 2131820585;

  public static int call_notification_answer_video_action = 2131820586;

  public static int call_notification_decline_action = 2131820587;

  public static int call_notification_hang_up_action = 2131820588;

  public static int call_notification_incoming_text = 2131820589;

  public static int call_notification_ongoing_text = 2131820590;

  public static int call_notification_screening_text = 2131820591;

  public static int status_bar_notification_info_overflow = 2131820869;

  private R$string() {}
}
