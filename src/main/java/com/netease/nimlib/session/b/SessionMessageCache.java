package com.netease.nimlib.session.b;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;

/**
 * A session's cached messages, by their key (MessageCacheKeys.keyOf).
 */
public final class SessionMessageCache extends HashMap<String, IMMessage> {
}
