/*
 * A request that sends only the room id and is answered by the IM link with the room's link
 * addresses. It is identified by service 13 and command 42.
 */
package com.netease.nimlib.push.protocol.request;

import com.netease.nimlib.biz.request.Request;
import com.netease.nimlib.push.packet.pack.Packet;

/**
 * Asks the IM link for a chat room's link addresses (13-42).
 */
public class RoomLinkRequest extends Request {
    private final String roomId;

    public RoomLinkRequest(String roomId) {
        this.roomId = roomId;
    }

    @Override
    public byte getServiceId() {
        return 13;
    }

    @Override
    public byte getCommandId() {
        return 42;
    }

    @Override
    public Packet toPacket() {
        // The body is a single value, the room id, which the server reads by position.
        return new Packet().put(roomId);
    }
}
