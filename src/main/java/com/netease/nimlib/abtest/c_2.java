package com.netease.nimlib.abtest;

import com.netease.nimlib.log.NimApiLogger;

/** The SDK's A/B-test manager, with the members its callers reach. */
public final class c_2 {
    public static void E(c_2 manager) {
        NimApiLogger.log("ABTest", "run " + manager);
    }

    /**
     * Marks that an experiment was met and counts it; the experiment passes on unchanged.
     */
    public static com.netease.nimlib.abtest.b.c_2 J(boolean[] met, long[] count, com.netease.nimlib.abtest.b.c_2 experiment) {
        met[0] = true;
        count[0]++;
        return experiment;
    }
}
