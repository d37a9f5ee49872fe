package com.telnetec.uri_content;

/**
 * Drawable resource IDs. They must match the packaged resources, because drawables are loaded by
 * these numbers.
 */
public final class R$drawable {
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

  private R$drawable() {}
}
