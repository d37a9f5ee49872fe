package com.telnetec.uri_content;

/**
 * Color resource IDs. Pass them where a color resource ID is expected; they are not ARGB color
 * values.
 */
public final class R$color {
  public static int androidx_core_ripple_material_light = 2131099675;

  public static int androidx_core_secondary_text_default_material_light = 2131099676;

  public static int call_notification_answer_color = 2131099693;

  public static int call_notification_decline_color = 2131099694;

  public static int notification_action_color_filter = 2131100455;

  public static int notification_icon_bg_color = 2131100456;

  public static int ripple_material_light = 2131100468;

  public static int secondary_text_default_material_light = 2131100470;

  private R$color() {}
}
