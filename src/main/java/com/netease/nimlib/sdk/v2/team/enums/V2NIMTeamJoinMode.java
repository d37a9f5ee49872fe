/*
 * Team join modes with fixed int codes: FREE is 0, APPLY is 1 and INVITE is 2.
 */
package com.netease.nimlib.sdk.v2.team.enums;

public enum V2NIMTeamJoinMode {
    V2NIM_TEAM_JOIN_MODE_FREE(0),
    V2NIM_TEAM_JOIN_MODE_APPLY(1),
    V2NIM_TEAM_JOIN_MODE_INVITE(2);

    private final int value;

    V2NIMTeamJoinMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
