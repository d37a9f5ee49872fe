/*
 * Minimal IMMessage implementation that holds only the uuid passed in and returns it from getUuid.
 */
package com.netease.nimlib.session;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * The SDK's IM message.
 */
public class IMMessageImpl implements IMMessage {
    private final String uuid;

    public IMMessageImpl(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String getUuid() {
        return uuid;
    }
}
