/*
 * Immutable inputs for publishing a custom user status: a numeric status type, an extension
 * string, a duration, and the onlineOnly and multiSync flags. Nothing is checked, so a zero
 * duration or a null extension passes through unchanged to the getters.
 */
package com.netease.nimlib.sdk.v2.subscription.params;

public class V2NIMCustomUserStatusParams {
    private final int statusType;
    private final String extension;
    private final long duration;
    private final boolean onlineOnly;
    private final boolean multiSync;

    public V2NIMCustomUserStatusParams(int statusType, String extension, long duration, boolean onlineOnly, boolean multiSync) {
        this.statusType = statusType;
        this.extension = extension;
        this.duration = duration;
        this.onlineOnly = onlineOnly;
        this.multiSync = multiSync;
    }

    public int getStatusType() {
        return statusType;
    }

    public String getExtension() {
        return extension;
    }

    public long getDuration() {
        return duration;
    }

    public boolean isOnlineOnly() {
        return onlineOnly;
    }

    public boolean isMultiSync() {
        return multiSync;
    }
}
