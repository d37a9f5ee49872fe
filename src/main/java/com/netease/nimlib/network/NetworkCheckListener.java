/*
 * Callback for the outcome of a network reachability check.
 */
package com.netease.nimlib.network;

/**
 * Told whether the network turned out reachable.
 */
public interface NetworkCheckListener {
    void onNetworkCheckResult(boolean available);
}
