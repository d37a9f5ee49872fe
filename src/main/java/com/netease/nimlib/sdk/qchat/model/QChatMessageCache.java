package com.netease.nimlib.sdk.qchat.model;

/**
 * A QChat message kept by the local message cache.
 */
public interface QChatMessageCache {
}
