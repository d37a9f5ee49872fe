package com.netease.nimlib.session.b;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;

/**
 * A session's cached messages, by their key (d.keyOf).
 */
public final class e_2 extends HashMap<String, IMMessage> {
}
