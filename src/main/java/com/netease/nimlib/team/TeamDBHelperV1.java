/*
 * Indexes one batch of team items in a caller's map, each item as both key and value.
 */
package com.netease.nimlib.team;

import java.util.Collection;
import java.util.HashMap;

/**
 * Steps run on team (v1) database batches.
 */
public final class TeamDBHelperV1 {
    private TeamDBHelperV1() {
    }

    /**
     * Indexes a batch's items in the map, each under itself.
     */
    public static void indexByItself(HashMap map, Collection items) {
        for (Object item : items) {
            // A later equal item replaces the earlier value.
            map.put(item, item);
        }
    }
}
