package com.meldatra.prohibitScreen.prohibit_screen;

/**
 * Style identifiers. Names differing only in suffix, such as _Info and _Time, have separate
 * values.
 */
public final class R$style {
    public static int TextAppearance_Compat_Notification = 0x7f1201ea;
    public static int TextAppearance_Compat_Notification_Info = 0x7f1201eb;
    public static int TextAppearance_Compat_Notification_Line2 = 0x7f1201ed;
    public static int TextAppearance_Compat_Notification_Time = 0x7f1201f0;
    public static int TextAppearance_Compat_Notification_Title = 0x7f1201f2;
    public static int Widget_Compat_NotificationActionContainer = 0x7f12035c;
    public static int Widget_Compat_NotificationActionText = 0x7f12035d;

    private R$style() {}
}
