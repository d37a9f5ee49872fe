/*
 * Builds the delete-friend request, service 12, command 2, which carries the account and whether
 * its alias is removed too.
 */
package com.netease.nimlib.biz.request.friend;

import com.netease.nimlib.biz.request.Request;
import com.netease.nimlib.push.packet.pack.Packet;

public class DeleteFriendRequest extends Request {
    private final String account;
    private final boolean deleteAlias;

    public DeleteFriendRequest(String account, boolean deleteAlias) {
        this.account = account;
        this.deleteAlias = deleteAlias;
    }

    @Override
    public byte getServiceId() {
        return 12;
    }

    @Override
    public byte getCommandId() {
        return 2;
    }

    @Override
    public Packet toPacket() {
        // The account comes first, then the flag.
        return new Packet().put(account).put(deleteAlias);
    }
}
