/*
 * Static steps that write one entry per item of a join-action batch into a caller's
 * GatheredItemMap.
 */
package com.netease.nimlib.team;

import com.netease.nimlib.database.a.GatheredItemMap;
import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamJoinActionStatus;

import java.util.Collection;

/**
 * Steps run on team join-action batches.
 */
public final class TeamDBHelper {
    private TeamDBHelper() {
    }

    /**
     * Gives each join action of the batch the status.
     */
    public static void setStatus(GatheredItemMap statuses, V2NIMTeamJoinActionStatus status, Collection items) {
        for (Object item : items) {
            // Every item gets the same status, replacing any it had.
            statuses.put(item, status);
        }
    }

    /**
     * Records for each item of the batch whether the set holds it.
     */
    public static void putContained(GatheredItemMap found, java.util.HashSet set, Collection items) {
        for (Object item : items) {
            // False is stored too, so every batch item gets an entry; an item the set lacks maps
            // to false rather than having none.
            found.put(item, set.contains(item));
        }
    }
}
