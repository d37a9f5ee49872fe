package com.netease.nimlib.push.b;

/**
 * The push link's network change notifier.
 */
public final class a_2 {
    private a_2() {
    }

    /**
     * Told of each network change.
     */
    public interface a_3 {
        void onNetworkEvent(com.netease.nimlib.push.b.b.NetworkEvent event);
    }
}
