/*
 * Message contract whose only declared member returns its uuid string.
 */
package com.netease.nimlib.sdk.msg.model;

/**
 * An IM message.
 */
public interface IMMessage {
    String getUuid();
}
