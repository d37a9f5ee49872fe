/*
 * Static steps that keep account-to-team and team-to-accounts maps for batches of a team's
 * accounts, changing the caller's maps in place.
 */
package com.netease.nimlib.team;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

/**
 * Steps run on team database batches.
 */
public final class TeamDBHelperV2 {
    private TeamDBHelperV2() {
    }

    /**
     * Files each account of a batch in the map under the team id.
     */
    public static void putTeamId(String teamId, HashMap<String, String> map, Collection<String> accounts) {
        for (String account : accounts) {
            // An account already filed under another team is moved to this one.
            map.put(account, teamId);
        }
    }

    /**
     * Takes the accounts of a written batch out of the map.
     */
    public static void removeAccounts(HashMap<String, String> map, Collection<String> accounts) {
        for (String account : accounts) {
            map.remove(account);
        }
    }

    /**
     * Files a batch of the team's accounts in the map under the team id.
     */
    public static void addTeamAccounts(String teamId, HashMap<String, Collection<String>> map, Collection<String> accounts) {
        // The first batch creates the team's list and later ones append to it, duplicates kept:
        // batches [a, b] then [b] give [a, b, b].
        map.computeIfAbsent(teamId, k -> new ArrayList<>()).addAll(accounts);
    }
}
