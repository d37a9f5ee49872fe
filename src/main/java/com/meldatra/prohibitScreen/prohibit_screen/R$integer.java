package com.meldatra.prohibitScreen.prohibit_screen;

/**
 * The only field names an integer entry. The int held here is its identifier, not the integer
 * itself.
 */
public final class R$integer {
    public static int status_bar_notification_info_maxnum = 0x7f0a0046;

    private R$integer() {}
}
