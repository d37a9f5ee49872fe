/*
 * Builds keys for the sessions being cleared. A null half prints as "null", so (null, 1) gives
 * "null|1".
 */
package com.netease.nimlib.session;

import android.util.Pair;

/**
 * Keys of the sessions whose messages are cleared.
 */
public final class ClearMessageDBHelper {
    private ClearMessageDBHelper() {
    }

    /**
     * A (session id, session type) pair as one key: ("a", 1) gives "a|1".
     */
    public static String sessionKey(Pair pair) {
        return pair.first + "|" + pair.second;
    }
}
