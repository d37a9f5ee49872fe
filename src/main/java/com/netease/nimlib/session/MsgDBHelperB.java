package com.netease.nimlib.session;

import java.util.Collection;
import java.util.HashSet;

/**
 * Steps run on message database batches.
 */
public final class MsgDBHelperB {
    private MsgDBHelperB() {
    }

    /**
     * Collects a batch's items into the set.
     */
    public static void i(HashSet set, Collection items) {
        set.addAll(items);
    }
}
