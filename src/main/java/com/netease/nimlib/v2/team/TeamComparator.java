/*
 * Raw Comparator that casts both arguments to V2NIMTeam and lets TeamUtils.compareTeams decide the
 * order.
 */
package com.netease.nimlib.v2.team;

import com.netease.nimlib.sdk.v2.team.model.V2NIMTeam;

import java.util.Comparator;

public final class TeamComparator implements Comparator {
    @Override
    public final int compare(Object team1, Object team2) {
        return TeamUtils.compareTeams((V2NIMTeam) team1, (V2NIMTeam) team2);
    }
}
