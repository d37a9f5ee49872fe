/*
 * Static helper, with no instances, that writes a pair's two values to the SDK log.
 */
package com.netease.nimlib.v2.q;

import android.util.Pair;

import com.netease.nimlib.log.NimApiLogger;

/** A posted step on a pair of values; it records the pair. */
public final class PairLogger {
    private PairLogger() {
    }

    public static void logPair(Pair pair) {
        // A null pair throws NullPointerException; null elements are written as "null", e.g. a
        // pair (1, null) logs "pair 1, null".
        NimApiLogger.log("V2NIM", "pair " + pair.first + ", " + pair.second);
    }
}
