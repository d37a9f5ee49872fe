package com.telnetec.uri_content;

/**
 * Dimension resource IDs. Resolve them through Resources to get a size, because the int is an ID,
 * not a pixel count.
 */
public final class R$dimen {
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
  private R$dimen() {}
}
