/*
 * Sends a list of server ids as one JSON array string under tag 1 of a PacketProperty, using
 * service id 25 and command id 10. The list is kept by reference and getIds returns that same
 * list.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.biz.request.Request;
import com.netease.nimlib.log.NimApiLogger;
import com.netease.nimlib.push.packet.pack.Packet;
import com.netease.nimlib.push.packet.property.PacketProperty;

import java.util.List;

import org.json.JSONArray;

public class QChatEnterServerAsVisitorRequest extends Request {

    private final List<Long> ids;

    public QChatEnterServerAsVisitorRequest(List<Long> ids) {
        this.ids = ids;
    }

    @Override
    public Packet toPacket() {
        Packet packet = new Packet();
        PacketProperty paramsProperty = new PacketProperty();
        JSONArray serverIds = new JSONArray();
        // A null list yields an empty array, so tag 1 still carries [] rather than being omitted;
        // for example ids 5 and 7 give [5,7].
        if (ids != null) {
            for (Long serverId : ids) {
                serverIds.put(serverId);
            }
        }
        paramsProperty.put(1,serverIds.toString());
        packet.put(paramsProperty);

        NimApiLogger.info("************ QChatEnterServerAsVisitorRequest begin ****************");
        NimApiLogger.logProperty(getServiceId(), getCommandId(), "property", paramsProperty);
        NimApiLogger.info("************ QChatEnterServerAsVisitorRequest end ****************");
        return packet;
    }

    @Override
    public byte getServiceId() {
        return 25;
    }

    @Override
    public byte getCommandId() {
        return 10;
    }

    public List<Long> getIds() {
        return ids;
    }
}
