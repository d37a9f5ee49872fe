/*
 * Builds the request that updates a friend's info, service 12, command 3. Its whole body is one
 * PacketProperty supplied by the caller.
 */
package com.netease.nimlib.biz.request.friend;

import com.netease.nimlib.biz.request.Request;
import com.netease.nimlib.push.packet.pack.Packet;
import com.netease.nimlib.push.packet.property.PacketProperty;

public class SetFriendInfoRequest extends Request {
    private final PacketProperty property;

    public SetFriendInfoRequest(PacketProperty property) {
        this.property = property;
    }

    @Override
    public byte getServiceId() {
        return 12;
    }

    @Override
    public byte getCommandId() {
        return 3;
    }

    @Override
    public Packet toPacket() {
        return new Packet().put(property);
    }
}
