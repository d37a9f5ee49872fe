/*
 * Builds a chat room request with command id 0x15 that carries one string key. The key is set at
 * construction and written as the packet's only field.
 */
package com.netease.nimlib.chatroom.request;

import com.netease.nimlib.log.NimApiLogger;
import com.netease.nimlib.push.packet.pack.Packet;

public class PollQueueRequest extends ChatRoomRequest {

    private String key;

    public PollQueueRequest(String key) {
        this.key = key;
    }

    @Override
    public byte getCommandId() {
        return 0x15;
    }

    @Override
    public Packet packRequest() {
        Packet packet = new Packet();
        // The key is written as given, with no null or empty check, and it is also echoed to the
        // API log below.
        packet.put(key);

        NimApiLogger.info("************ PollQueueRequest begin ****************");
        NimApiLogger.log(getServiceId(), getCommandId(), "key = " + key);
        NimApiLogger.info("************ PollQueueRequest end ****************");
        return packet;
    }
}
