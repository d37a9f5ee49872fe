package com.netease.nimlib.sdk.v2.team.model;

/**
 * A member of a team.
 */
public class V2NIMTeamMember {
}
