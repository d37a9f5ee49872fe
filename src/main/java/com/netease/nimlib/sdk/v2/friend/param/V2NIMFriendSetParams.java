/*
 * Immutable alias and server extension for a friend, as taken by setFriendInfo.
 */
package com.netease.nimlib.sdk.v2.friend.param;

public class V2NIMFriendSetParams {
    private final String alias;
    private final String serverExtension;

    public V2NIMFriendSetParams(String alias, String serverExtension) {
        this.alias = alias;
        this.serverExtension = serverExtension;
    }

    public String getAlias() {
        return alias;
    }

    public String getServerExtension() {
        return serverExtension;
    }

    @Override
    public String toString() {
        // Prints both fields verbatim, so a null field shows as the text null.
        return "V2NIMFriendSetParams{alias=" + alias + ", serverExtension=" + serverExtension + "}";
    }
}
