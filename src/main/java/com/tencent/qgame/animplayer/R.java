package com.tencent.qgame.animplayer;

public final class R {
    private R() {}

    /**
     * Holds one string identifier as a static int. The private constructor below means the class is
     * only used through its field.
     */
    public static final class string {
        public static int app_name = 0x7f11001c;

        private string() {}
    }
}
