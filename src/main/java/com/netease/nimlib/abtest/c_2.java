package com.netease.nimlib.abtest;

import com.netease.nimlib.log.NimApiLogger;

/** The SDK's A/B-test manager, with the members its callers reach. */
public final class c_2 {
    public static void E(c_2 manager) {
        NimApiLogger.log("ABTest", "run " + manager);
    }
}
