/*
 * Mute operation direction: add or remove, without integer values.
 */
package com.netease.nimlib.sdk.qchat.enums;

public enum QChatMuteOperateType {
    ADD,
    REMOVE
}
