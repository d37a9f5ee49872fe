/*
 * Two notify scopes, all or muted only, without integer values.
 */
package com.netease.nimlib.sdk.qchat.enums;

public enum QChatMuteNotifyScope {
    ALL,
    MUTED_ONLY
}
