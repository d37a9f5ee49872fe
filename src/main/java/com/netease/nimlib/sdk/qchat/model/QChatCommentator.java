/*
 * Serializable commentator contract declaring no methods.
 */
package com.netease.nimlib.sdk.qchat.model;

import java.io.Serializable;

public interface QChatCommentator extends Serializable {
}
