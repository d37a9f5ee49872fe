/*
 * Immutable subscription settings: a duration kept as a long with no unit conversion, and a flag
 * for immediate status sync.
 */
package com.netease.nimlib.sdk.v2.subscription.option;

public class V2NIMSubscribeUserStatusOption {
    private final long duration;
    private final boolean immediateSync;

    public V2NIMSubscribeUserStatusOption(long duration, boolean immediateSync) {
        this.duration = duration;
        this.immediateSync = immediateSync;
    }

    public long getDuration() {
        return duration;
    }

    public boolean isImmediateSync() {
        return immediateSync;
    }
}
