/*
 * An eager singleton whose fail counter is changed under the instance lock, so other synchronized
 * callers see a reset.
 */
package com.netease.nimlib.push;

/**
 * Counts the IM link's failed TCP connects; a fresh address list starts the count again.
 */
public class TcpLinkManager {
    private static final TcpLinkManager instance = new TcpLinkManager();
    private int tcpLinkFailCount;

    public static TcpLinkManager getInstance() {
        return instance;
    }

    public synchronized void resetTcpLinkFailCount() {
        tcpLinkFailCount = 0;
    }
}
