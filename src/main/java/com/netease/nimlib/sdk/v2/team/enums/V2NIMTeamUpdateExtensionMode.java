/*
 * Team extension-update modes with fixed int codes: MANAGER is 0 and ALL is 1, matching the
 * declaration order.
 */
package com.netease.nimlib.sdk.v2.team.enums;

public enum V2NIMTeamUpdateExtensionMode {
    V2NIM_TEAM_UPDATE_EXTENSION_MODE_MANAGER(0),
    V2NIM_TEAM_UPDATE_EXTENSION_MODE_ALL(1);

    private final int value;

    V2NIMTeamUpdateExtensionMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
