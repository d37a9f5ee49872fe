/*
 * A request for a chat room's token links, identified by service 13 and command 41. Its body holds
 * only the room id.
 */
package com.netease.nimlib.push.protocol.request;

import com.netease.nimlib.biz.request.Request;
import com.netease.nimlib.push.packet.pack.Packet;

/**
 * Asks the IM server for a chat room's token links.
 */
public class RoomTokenRequest extends Request {
    private final String roomId;

    public RoomTokenRequest(String roomId) {
        this.roomId = roomId;
    }

    @Override
    public byte getServiceId() {
        return 13;
    }

    @Override
    public byte getCommandId() {
        return 41;
    }

    @Override
    public Packet toPacket() {
        // The room id is the only positional value in the body.
        return new Packet().put(roomId);
    }
}
