/*
 * Sends a paging query body built once in the constructor, with server id at tag 1, time tag at
 * tag 2 and an optional limit at tag 3, under service id 24 and command id 105.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.biz.request.Request;
import com.netease.nimlib.log.NimApiLogger;
import com.netease.nimlib.push.packet.pack.Packet;
import com.netease.nimlib.push.packet.property.PacketProperty;

public class QChatGetBannedServerMembersByPageRequest extends Request {

    private final PacketProperty property;

    public QChatGetBannedServerMembersByPageRequest(long serverId, long timeTag, Integer limit) {
        // Built eagerly, so every toPacket call sends the same property instance.
        property = new PacketProperty();
        property.put(1, serverId);
        property.put(2, timeTag);
        // A null limit leaves tag 3 out of the property; passing 20 adds 20 under tag 3.
        if (limit != null) {
            property.put(3, limit);
        }
    }

    @Override
    public Packet toPacket() {
        Packet p = new Packet();
        p.put(property);

        NimApiLogger.info("************ QChatGetBannedServerMembersByPageRequest begin ****************");
        NimApiLogger.logProperty(getServiceId(), getCommandId(), "property", property);
        NimApiLogger.info("************ QChatGetBannedServerMembersByPageRequest end ****************");
        return p;
    }

    @Override
    public byte getServiceId() {
        return 24;
    }

    @Override
    public byte getCommandId() {
        return 105;
    }
}
