package com.tencent.qgame.animplayer;

/**
 * Holds one string identifier as a static int. The private constructor below means the class is
 * only used through its field.
 */
public final class R$string {
    public static int app_name = 0x7f11001c;

    private R$string() {}
}
