/*
 * Turns a QChatGetChannelBlackWhiteRolesByPageParam into a tagged PacketProperty on each toPacket
 * call and sends it under service id 24 and command id 55. Server id, channel id, the type's value
 * and the time tag fill tags 1 to 4, and tag 5 holds the limit only when one is set.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.biz.request.Request;
import com.netease.nimlib.log.NimApiLogger;
import com.netease.nimlib.push.packet.pack.Packet;
import com.netease.nimlib.push.packet.property.PacketProperty;
import com.netease.nimlib.sdk.qchat.param.QChatGetChannelBlackWhiteRolesByPageParam;

public class QChatGetChannelBlackWhiteRolesByPageRequest extends Request {

    private final QChatGetChannelBlackWhiteRolesByPageParam param;

    public QChatGetChannelBlackWhiteRolesByPageRequest(QChatGetChannelBlackWhiteRolesByPageParam param) {
        this.param = param;
    }

    @Override
    public Packet toPacket() {
        PacketProperty property = new PacketProperty();
        property.put(1, param.getServerId());
        property.put(2, param.getChannelId());
        // getType() is read without a null check, so the param must have a type.
        property.put(3, param.getType().getValue());
        property.put(4, param.getTimeTag());
        // With a null limit tag 5 is absent; a limit of 50 adds tag 5 with the value 50.
        if (param.getLimit() != null) {
            property.put(5, param.getLimit());
        }
        Packet p = new Packet();
        p.put(property);

        NimApiLogger.info("************ QChatGetChannelBlackWhiteRolesByPageRequest begin ****************");
        NimApiLogger.logProperty(getServiceId(), getCommandId(), "property", property);
        NimApiLogger.info("************ QChatGetChannelBlackWhiteRolesByPageRequest end ****************");
        return p;
    }

    @Override
    public byte getServiceId() {
        return 24;
    }

    @Override
    public byte getCommandId() {
        return 55;
    }
}
