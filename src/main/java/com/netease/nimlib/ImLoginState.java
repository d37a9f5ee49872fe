/*
 * Holds the IM link's login status as one volatile string; only the exact value "LOGINED" counts
 * as logged in.
 */
package com.netease.nimlib;

/**
 * The IM link's login status.
 */
public final class ImLoginState {
    /**
     * Starts as "UNLOGIN"; volatile so readers on any thread see the latest status.
     */
    private static volatile String status = "UNLOGIN";

    private ImLoginState() {
    }

    public static boolean isLoggedIn() {
        return "LOGINED".equals(status);
    }

    public static String getStatus() {
        return status;
    }
}
