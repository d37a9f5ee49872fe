/*
 * Predicate over one message; true drops it, false keeps it.
 */
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * Decides which incoming messages the SDK drops.
 */
public interface IMMessageFilter {
    boolean shouldIgnore(IMMessage message);
}
