package com.telnetec.uri_content;

/**
 * Style resource IDs. These are applied as themes or text appearances by ID.
 */
public final class R$style {
  public static int TextAppearance_Compat_Notification = 2131886570;

  public static int TextAppearance_Compat_Notification_Info = 2131886571;

  public static int TextAppearance_Compat_Notification_Line2 = 2131886573;

  public static int TextAppearance_Compat_Notification_Time = 2131886576;

  public static int TextAppearance_Compat_Notification_Title = 2131886578;

  public static int Widget_Compat_NotificationActionContainer = 2131886940;

  public static int Widget_Compat_NotificationActionText = 2131886941;

  private R$style() {}
}
