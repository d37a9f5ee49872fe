/*
 * Wraps a prebuilt PacketProperty as a chat room request with command id 6 and marks it important
 * when it is created. packRequest writes the property as the packet's only field.
 */
package com.netease.nimlib.chatroom.request;

import com.netease.nimlib.log.NimApiLogger;
import com.netease.nimlib.push.packet.property.PacketProperty;
import com.netease.nimlib.push.packet.pack.Packet;

public class RoomTalkRequest extends ChatRoomRequest {
    private PacketProperty property;

    public RoomTalkRequest(PacketProperty property) {
        this.property = property;

        // Every instance is flagged important through the base class.
        setImportant(true);
    }

    @Override
    public byte getCommandId() {
        return 6;
    }


    @Override
    public Packet packRequest() {
        Packet packet = new Packet();
        packet.put(property);

        NimApiLogger.info("************ RoomTalkRequest begin ****************");
        NimApiLogger.logProperty(getServiceId(), getCommandId(), "property", property);
        NimApiLogger.info("************ RoomTalkRequest end ****************");

        return packet;
    }

    /**
     * Returns the same object this request packs, so changes made through it, such as those by
     * RoomTalkTask, appear in the next packRequest call.
     */
    public PacketProperty getProperty() {
        return property;
    }
}
