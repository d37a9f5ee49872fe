/*
 * Builds a chat room request with command id 0x20 that packs one tag string, given at
 * construction, into its packet. It then logs the tag with the service and command ids.
 */
package com.netease.nimlib.chatroom.request;

import com.netease.nimlib.log.NimApiLogger;
import com.netease.nimlib.push.packet.pack.Packet;

public class QueryTagMemberCountRequest extends ChatRoomRequest {

    private final String tag;

    public QueryTagMemberCountRequest(String tag) {
        this.tag = tag;
    }

    @Override
    public byte getCommandId() {
        return 0x20;
    }

    @Override
    public Packet packRequest() {
        Packet packet = new Packet();

        // The tag is the packet's only field, and since the field is final, each instance sends
        // the same tag every time.
        packet.put(tag);

        NimApiLogger.info("************ QueryTagMemberCountRequest begin ****************");
        NimApiLogger.log(getServiceId(), getCommandId(), "tag = " + tag);
        NimApiLogger.info("************ QueryTagMemberCountRequest end ****************");

        return packet;
    }
}
