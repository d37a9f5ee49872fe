/*
 * Builds the add-friend request, service 12, command 1, which packs the target account, the add
 * type and a postscript.
 */
package com.netease.nimlib.biz.request.friend;

import com.netease.nimlib.biz.request.Request;
import com.netease.nimlib.push.packet.pack.Packet;

public class AddFriendRequest extends Request {
    private final String account;
    private final int type;
    private final String postscript;

    public AddFriendRequest(String account, int type, String postscript) {
        this.account = account;
        this.type = type;
        this.postscript = postscript;
    }

    @Override
    public byte getServiceId() {
        return 12;
    }

    @Override
    public byte getCommandId() {
        return 1;
    }

    @Override
    public Packet toPacket() {
        // Fields go in the fixed order account, type, postscript. A null postscript is sent as an
        // empty string, so the third field is always written.
        return new Packet().put(account).put(type).put(postscript == null ? "" : postscript);
    }
}
