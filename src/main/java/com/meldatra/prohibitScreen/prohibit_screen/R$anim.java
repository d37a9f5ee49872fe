package com.meldatra.prohibitScreen.prohibit_screen;

/**
 * The single field is static and non-final, so reads always go through the class field.
 */
public final class R$anim {
    public static int fragment_fast_out_extra_slow_in = 0x7f010020;

    private R$anim() {}
}
