/*
 * Team info-update modes with fixed int codes: MANAGER is 0 and ALL is 1, matching the declaration
 * order.
 */
package com.netease.nimlib.sdk.v2.team.enums;

public enum V2NIMTeamUpdateInfoMode {
    V2NIM_TEAM_UPDATE_INFO_MODE_MANAGER(0),
    V2NIM_TEAM_UPDATE_INFO_MODE_ALL(1);

    private final int value;

    V2NIMTeamUpdateInfoMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
