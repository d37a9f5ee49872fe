/*
 * Builds a chat room request with command id 0x16 whose packet carries no fields. packRequest only
 * writes begin and end markers to the API log.
 */
package com.netease.nimlib.chatroom.request;

import com.netease.nimlib.log.NimApiLogger;
import com.netease.nimlib.push.packet.pack.Packet;

public class ListQueueRequest extends ChatRoomRequest {

    @Override
    public byte getCommandId() {
        return 0x16;
    }

    @Override
    public Packet packRequest() {
        NimApiLogger.info("************ ListQueueRequest begin ****************");
        NimApiLogger.info("************ ListQueueRequest end ****************");
        return new Packet();
    }
}
