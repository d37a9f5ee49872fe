package com.netease.nimlib.network;

/**
 * Told whether the network turned out reachable.
 */
public interface f {
    void onNetworkCheckResult(boolean available);
}
