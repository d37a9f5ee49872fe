/*
 * Base for requests sent on a chat-room link. All of them use service 36 unless a subclass
 * overrides it. Subclasses give the command id and body, and the header is built once from those
 * ids.
 */
package com.netease.nimlib.chatroom.request;

import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.pack.Packet;

/**
 * A request on a chat-room link.
 */
public abstract class ChatRoomRequest {
    private PacketHeader header;
    private boolean important;

    public abstract byte getCommandId();

    public abstract Packet packRequest();

    public byte getServiceId() {
        return 36;
    }

    /**
     * An important request is kept and sent again if its link drops.
     */
    public void setImportant(boolean important) {
        this.important = important;
    }

    public PacketHeader getHeader() {
        // The header is cached on the first call, so a command id that changes afterwards is not
        // reflected in it.
        if (header == null) {
            header = new PacketHeader(getServiceId(), getCommandId());
        }
        return header;
    }
}
