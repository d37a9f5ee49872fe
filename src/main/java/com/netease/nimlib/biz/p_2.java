package com.netease.nimlib.biz;

import com.netease.nimlib.log.NimApiLogger;

/** A business task of the SDK, with the members its callers reach. */
public final class p_2 {
    public static void logRun(p_2 task) {
        NimApiLogger.log("Biz", "run " + task);
    }
}
