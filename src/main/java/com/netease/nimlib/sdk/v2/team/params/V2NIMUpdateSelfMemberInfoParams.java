/*
 * Immutable inputs for updating the caller's own team-member info: a team nickname and a server
 * extension, both stored as given, null included.
 */
package com.netease.nimlib.sdk.v2.team.params;

public class V2NIMUpdateSelfMemberInfoParams {
    private final String teamNick;
    private final String serverExtension;

    public V2NIMUpdateSelfMemberInfoParams(String teamNick, String serverExtension) {
        this.teamNick = teamNick;
        this.serverExtension = serverExtension;
    }

    public String getTeamNick() {
        return teamNick;
    }

    public String getServerExtension() {
        return serverExtension;
    }
}
