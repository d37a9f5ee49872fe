/*
 * Turns a QChatGetExistingChannelBlackWhiteMembersParam into a PacketProperty and sends it under
 * service id 24 and command id 59. Server id, channel id and the type's value go to tags 1 to 3,
 * and the account ids are packed into one JSON array string at tag 4.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.biz.request.Request;
import com.netease.nimlib.log.NimApiLogger;
import com.netease.nimlib.push.packet.pack.Packet;
import com.netease.nimlib.push.packet.property.PacketProperty;
import com.netease.nimlib.sdk.qchat.param.QChatGetExistingChannelBlackWhiteMembersParam;

import org.json.JSONArray;

/**
 * Description:
 * 查询频道黑白名单成员.
 */
public class QChatGetChannelBlackWhiteMembersRequest extends Request {

    private final QChatGetExistingChannelBlackWhiteMembersParam param;

    public QChatGetChannelBlackWhiteMembersRequest(QChatGetExistingChannelBlackWhiteMembersParam param) {
        this.param = param;
    }

    @Override
    public Packet toPacket() {
        PacketProperty property = new PacketProperty();
        property.put(1, param.getServerId());
        property.put(2, param.getChannelId());
        property.put(3, param.getType().getValue());
        JSONArray array = new JSONArray();
        // getAccids() is iterated directly, so it must return a list; an empty list still sends
        // tag 4 as [], and accids a and b give ["a","b"].
        for (String accid : param.getAccids()) {
            array.put(accid);
        }
        property.put(4, array.toString());
        Packet p = new Packet();
        p.put(property);

        NimApiLogger.info("************ QChatGetChannelBlackWhiteMembersRequest begin ****************");
        NimApiLogger.logProperty(getServiceId(), getCommandId(), "property", property);
        NimApiLogger.info("************ QChatGetChannelBlackWhiteMembersRequest end ****************");
        return p;
    }

    @Override
    public byte getServiceId() {
        return 24;
    }

    @Override
    public byte getCommandId() {
        return 59;
    }
}
