package com.netease.nimlib.abtest;

import com.netease.nimlib.log.NimApiLogger;

/** The SDK's A/B-test manager, with the members its callers reach. */
public final class c_2 {
    public static void E(c_2 manager) {
        NimApiLogger.log("ABTest", "run " + manager);
    }

    /**
     * Logs an A/B-test result the manager received.
     */
    public static void w(c_2 manager, b_2.a_2 result) {
        NimApiLogger.log("ABTest", "result " + result + " for " + manager);
    }
}
