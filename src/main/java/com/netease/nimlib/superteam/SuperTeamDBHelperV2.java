/*
 * Static steps that apply one batch of super-team items to a caller's map in place: index them,
 * file them under a team, or drop them.
 */
package com.netease.nimlib.superteam;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

/**
 * Steps run on super-team database batches.
 */
public final class SuperTeamDBHelperV2 {
    private SuperTeamDBHelperV2() {
    }

    /**
     * Indexes a batch's items in the map, each under itself.
     */
    public static void indexByItself(HashMap map, Collection items) {
        for (Object item : items) {
            map.put(item, item);
        }
    }

    /**
     * Files a batch's items in the map under the team id.
     */
    public static void putTeamItems(String teamId, HashMap map, Collection items) {
        // The batch is copied into a new list that replaces any earlier list for the team, so only
        // the last batch filed under an id stays.
        map.put(teamId, new ArrayList<>(items));
    }

    /**
     * Drops a batch's items from the map.
     */
    public static void removeItems(HashMap map, Collection items) {
        for (Object item : items) {
            map.remove(item);
        }
    }
}
