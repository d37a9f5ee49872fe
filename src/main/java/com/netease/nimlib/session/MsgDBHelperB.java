package com.netease.nimlib.session;

import java.util.ArrayList;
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

    /**
     * Appends a batch's items to the list.
     */
    public static void d(ArrayList list, Collection items) {
        list.addAll(items);
    }
}
