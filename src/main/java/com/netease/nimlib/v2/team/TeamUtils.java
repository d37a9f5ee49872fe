/*
 * Static helper, with no instances, for ordering teams.
 */
package com.netease.nimlib.v2.team;

import com.netease.nimlib.sdk.v2.team.model.V2NIMTeam;

public final class TeamUtils {
    private TeamUtils() {
    }

    /**
     * Orders teams by their team id.
     */
    public static int compareTeams(V2NIMTeam team1, V2NIMTeam team2) {
        // Plain String ordering, so "10" sorts before "9"; a null team or team id throws
        // NullPointerException.
        return team1.getTeamId().compareTo(team2.getTeamId());
    }
}
