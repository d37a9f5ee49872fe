/*
 * Team agree modes, each with a fixed int code: AUTH is 0 and NO_AUTH is 1.
 */
package com.netease.nimlib.sdk.v2.team.enums;

public enum V2NIMTeamAgreeMode {
    V2NIM_TEAM_AGREE_MODE_AUTH(0),
    V2NIM_TEAM_AGREE_MODE_NO_AUTH(1);

    private final int value;

    V2NIMTeamAgreeMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
