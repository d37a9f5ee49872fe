/*
 * Chat-ban modes with int codes 0, 1 and 3. No constant has code 2, so the codes cannot be treated
 * as ordinals.
 */
package com.netease.nimlib.sdk.v2.team.enums;

public enum V2NIMTeamChatBannedMode {
    V2NIM_TEAM_CHAT_BANNED_MODE_UNBAN(0),
    V2NIM_TEAM_CHAT_BANNED_MODE_BANNED_NORMAL(1),
    V2NIM_TEAM_CHAT_BANNED_MODE_BANNED_ALL(3);

    private final int value;

    V2NIMTeamChatBannedMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
