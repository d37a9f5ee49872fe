/*
 * Represents a friend: account id, alias and server extension, fixed at construction. The user
 * profile is the one mutable part; it is attached afterwards through setUser and read back through
 * getUserProfile.
 */
package com.netease.nimlib.v2.friend.model;

import com.netease.nimlib.sdk.v2.friend.V2NIMFriend;
import com.netease.nimlib.sdk.v2.user.V2NIMUser;

public class FriendEntity implements V2NIMFriend {
    private final String accountId;
    private final String alias;
    private final String serverExtension;
    /**
     * Starts null and stays null until setUser is called, so getUserProfile can return null on an
     * entity that is otherwise complete.
     */
    private V2NIMUser user;

    public FriendEntity(String accountId, String alias, String serverExtension) {
        this.accountId = accountId;
        this.alias = alias;
        this.serverExtension = serverExtension;
    }

    @Override
    public String getAccountId() {
        return accountId;
    }

    @Override
    public String getAlias() {
        return alias;
    }

    @Override
    public String getServerExtension() {
        return serverExtension;
    }

    @Override
    public V2NIMUser getUserProfile() {
        return user;
    }

    /**
     * Replaces any earlier profile without checks, and passing null clears it.
     */
    public void setUser(V2NIMUser user) {
        this.user = user;
    }
}
