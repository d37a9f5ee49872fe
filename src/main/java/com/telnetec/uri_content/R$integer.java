package com.telnetec.uri_content;

/**
 * Integer resource IDs. The int is the ID; the configured number comes from Resources.
 */
public final class R$integer {
  public static int status_bar_notification_info_maxnum = 2131361862;

  private R$integer() {}
}
