/*
 * Immutable result of publishing a custom user status: extension, broadcast message and modify
 * time. All three are set in the constructor and returned unchanged.
 */
package com.netease.nimlib.v2.status.result;

import com.netease.nimlib.sdk.v2.subscription.result.V2NIMCustomUserStatusPublishResult;

public class CustomStatusPublishResultImpl implements V2NIMCustomUserStatusPublishResult {
    private final String extension;
    private final String broadcastMsg;
    /**
     * A long stored as given; no unit conversion or range check is applied.
     */
    private final long modifyTime;

    public CustomStatusPublishResultImpl(String extension, String broadcastMsg, long modifyTime) {
        this.extension = extension;
        this.broadcastMsg = broadcastMsg;
        this.modifyTime = modifyTime;
    }

    public String getExtension() {
        return extension;
    }

    public String getBroadcastMsg() {
        return broadcastMsg;
    }

    public long getModifyTime() {
        return modifyTime;
    }
}
