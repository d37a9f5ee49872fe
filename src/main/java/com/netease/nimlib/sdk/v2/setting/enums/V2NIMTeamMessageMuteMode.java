package com.netease.nimlib.sdk.v2.setting.enums;

/**
 * How messages of one team are muted.
 */
public enum V2NIMTeamMessageMuteMode {
}
