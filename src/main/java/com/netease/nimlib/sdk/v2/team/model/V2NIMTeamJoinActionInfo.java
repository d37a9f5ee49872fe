package com.netease.nimlib.sdk.v2.team.model;

/**
 * An application or invitation to join a team.
 */
public class V2NIMTeamJoinActionInfo {
}
