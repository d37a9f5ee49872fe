package com.telnetec.uri_content;

/**
 * Layout resource IDs. Inflate a layout by passing its ID, not by the field's value as data.
 */
public final class R$layout {
  public static int custom_dialog = 2131492894;

  public static int ime_base_split_test_activity = 2131492922;

  public static int ime_secondary_split_test_activity = 2131492923;

  public static int notification_action = 2131492976;

  public static int notification_action_tombstone = 2131492977;

  public static int notification_template_custom_big = 2131492984;

  public static int notification_template_icon_group = 2131492985;

  public static int notification_template_part_chronometer = 2131492989;

  public static int notification_template_part_time = 2131492990;

  private R$layout() {}
}
