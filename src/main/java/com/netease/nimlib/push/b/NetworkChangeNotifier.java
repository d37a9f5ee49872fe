/*
 * Holds the listener interface through which the push link's network changes are delivered.
 */
package com.netease.nimlib.push.b;

/**
 * The push link's network change notifier.
 */
public final class NetworkChangeNotifier {
    private NetworkChangeNotifier() {
    }

    /**
     * Told of each network change.
     */
    public interface Listener {
        void onNetworkEvent(com.netease.nimlib.push.b.b.NetworkEvent event);
    }
}
