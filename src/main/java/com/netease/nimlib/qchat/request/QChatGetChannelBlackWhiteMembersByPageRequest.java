/*
 * Turns a QChatGetChannelBlackWhiteMembersByPageParam into a tagged PacketProperty each time
 * toPacket runs and sends it under service id 24 and command id 57. Server id, channel id, the
 * type's value and the time tag fill tags 1 to 4; tag 5 holds the limit only when it is set.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.biz.request.Request;
import com.netease.nimlib.log.NimApiLogger;
import com.netease.nimlib.push.packet.pack.Packet;
import com.netease.nimlib.push.packet.property.PacketProperty;
import com.netease.nimlib.sdk.qchat.param.QChatGetChannelBlackWhiteMembersByPageParam;

public class QChatGetChannelBlackWhiteMembersByPageRequest extends Request {

    private final QChatGetChannelBlackWhiteMembersByPageParam param;

    public QChatGetChannelBlackWhiteMembersByPageRequest(QChatGetChannelBlackWhiteMembersByPageParam param) {
        this.param = param;
    }

    @Override
    public Packet toPacket() {
        // Rebuilt on every call, so the property reflects the param's values at send time rather
        // than at construction.
        PacketProperty property = new PacketProperty();
        property.put(1, param.getServerId());
        property.put(2, param.getChannelId());
        // getType() is dereferenced without a check, so the param must carry a type.
        property.put(3, param.getType().getValue());
        property.put(4, param.getTimeTag());
        if (param.getLimit() != null) {
            property.put(5, param.getLimit());
        }

        Packet p = new Packet();
        p.put(property);

        NimApiLogger.info("************ QChatGetChannelBlackWhiteMembersByPageRequest begin ****************");
        NimApiLogger.logProperty(getServiceId(), getCommandId(), "property", property);
        NimApiLogger.info("************ QChatGetChannelBlackWhiteMembersByPageRequest end ****************");
        return p;
    }

    @Override
    public byte getServiceId() {
        return 24;
    }

    @Override
    public byte getCommandId() {
        return 57;
    }
}
