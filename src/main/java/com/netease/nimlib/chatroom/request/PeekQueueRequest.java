/*
 * Builds a chat room request with command id 0x17 that sends an empty packet. packRequest logs
 * marker lines around a body that has no fields.
 */
package com.netease.nimlib.chatroom.request;

import com.netease.nimlib.log.NimApiLogger;
import com.netease.nimlib.push.packet.pack.Packet;

public class PeekQueueRequest extends ChatRoomRequest {

    @Override
    public byte getCommandId() {
        return 0x17;
    }

    @Override
    public Packet packRequest() {
        Packet packet = new Packet();
        NimApiLogger.info("************ PeekQueueRequest begin ****************");
        NimApiLogger.info("************ PeekQueueRequest end ****************");
        return packet;
    }
}
