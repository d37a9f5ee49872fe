package com.telnetec.uri_content;

/**
 * Animation resource IDs. The values must match the resource table packaged with the app.
 */
public final class R$anim {
  public static int fragment_fast_out_extra_slow_in = 2130772000;

  private R$anim() {}
}
