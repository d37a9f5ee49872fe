/*
 * Minimal read-only team view that exposes only the team id.
 */
package com.netease.nimlib.sdk.v2.team.model;

public interface V2NIMTeam {
    String getTeamId();
}
