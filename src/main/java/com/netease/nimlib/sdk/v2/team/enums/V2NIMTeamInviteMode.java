/*
 * Team invite modes with fixed int codes: MANAGER is 0 and ALL is 1.
 */
package com.netease.nimlib.sdk.v2.team.enums;

public enum V2NIMTeamInviteMode {
    V2NIM_TEAM_INVITE_MODE_MANAGER(0),
    V2NIM_TEAM_INVITE_MODE_ALL(1);

    private final int value;

    V2NIMTeamInviteMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
