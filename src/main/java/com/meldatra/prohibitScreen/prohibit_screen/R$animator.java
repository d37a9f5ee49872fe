package com.meldatra.prohibitScreen.prohibit_screen;

/**
 * Every field is a non-final static int. None is a constant expression, so none can be used as a
 * switch case label.
 */
public final class R$animator {
    public static int fragment_close_enter = 0x7f020003;
    public static int fragment_close_exit = 0x7f020004;
    public static int fragment_fade_enter = 0x7f020005;
    public static int fragment_fade_exit = 0x7f020006;
    public static int fragment_open_enter = 0x7f020007;
    public static int fragment_open_exit = 0x7f020008;

    private R$animator() {}
}
