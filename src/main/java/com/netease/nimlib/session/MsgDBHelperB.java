/*
 * Static steps that each fold one batch of items into a caller's set, list or map, changing that
 * target in place and returning nothing. The caller owns the target and calls a step once per
 * batch, so results build up across batches.
 */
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
    public static void addToSet(HashSet set, Collection items) {
        // Equal items collapse, so an item repeated within a batch or across batches is held once.
        set.addAll(items);
    }

    /**
     * Takes a batch's items out of the set.
     */
    public static void removeFromSet(HashSet set, Collection items) {
        set.removeAll(items);
    }

    /**
     * Appends a batch's items to the list.
     */
    public static void addToList(ArrayList list, Collection items) {
        list.addAll(items);
    }

    /**
     * Collects what was gathered for the batch's items into the list.
     */
    public static void addFound(com.netease.nimlib.database.a.GatheredItemMap found, ArrayList list, Collection items) {
        for (Object item : items) {
            if (found.containsKey(item)) {
                // An item whose containsKey is true adds whatever get gives for it; items absent
                // from found add nothing.
                list.add(found.get(item));
            }
        }
    }

    /**
     * Takes a batch's items out of the list.
     */
    public static void removeFromList(ArrayList list, Collection items) {
        // ArrayList.removeAll drops every occurrence of each batch item, not just the first.
        list.removeAll(items);
    }

    /**
     * Indexes a batch's items in the map, each under itself.
     */
    public static void indexByItself(java.util.HashMap map, Collection items) {
        for (Object item : items) {
            // A later equal item replaces the value, so the map keeps the last of each.
            map.put(item, item);
        }
    }

    /**
     * Appends the batch's items not yet gathered to the list, and marks them gathered.
     */
    public static void addNotGathered(ArrayList list, com.netease.nimlib.database.GatheredItemSet gathered, Collection items) {
        for (Object item : items) {
            // An item reaches the list only when gathered.add answers true for it, so the list and
            // gathered are updated in the same pass.
            if (gathered.add(item)) {
                list.add(item);
            }
        }
    }
}
