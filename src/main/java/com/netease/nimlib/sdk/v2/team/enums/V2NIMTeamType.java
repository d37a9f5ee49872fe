/*
 * Team types whose int codes start at 1: NORMAL is 1 and SUPER is 2.
 */
package com.netease.nimlib.sdk.v2.team.enums;

public enum V2NIMTeamType {
    V2NIM_TEAM_TYPE_NORMAL(1),
    V2NIM_TEAM_TYPE_SUPER(2);

    private final int value;

    V2NIMTeamType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
