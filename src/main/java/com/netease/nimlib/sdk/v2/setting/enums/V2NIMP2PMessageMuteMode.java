package com.netease.nimlib.sdk.v2.setting.enums;

/**
 * How messages of one P2P conversation are muted.
 */
public enum V2NIMP2PMessageMuteMode {
}
