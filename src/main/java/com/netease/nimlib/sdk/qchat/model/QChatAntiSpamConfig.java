package com.netease.nimlib.sdk.qchat.model;

/**
 * The caller's anti-spam settings for a QChat create request.
 */
public class QChatAntiSpamConfig {
}
