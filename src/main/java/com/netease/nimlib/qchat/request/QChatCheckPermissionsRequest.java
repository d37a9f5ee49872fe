/*
 * Sends a caller-built PacketProperty unchanged as the whole body of a request under service id 24
 * and command id 126, logging it between begin and end banners.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.biz.request.Request;
import com.netease.nimlib.log.NimApiLogger;
import com.netease.nimlib.push.packet.pack.Packet;
import com.netease.nimlib.push.packet.property.PacketProperty;

public class QChatCheckPermissionsRequest extends Request {

    /**
     * Held by reference, so any edits made to the property before toPacket runs are what the
     * packet carries.
     */
    private final PacketProperty property;

    public QChatCheckPermissionsRequest(PacketProperty property) {
        this.property = property;
    }

    @Override
    public Packet toPacket() {
        Packet p = new Packet();
        p.put(property);

        NimApiLogger.info("************ QChatCheckPermissionsRequest begin ****************");
        NimApiLogger.logProperty(getServiceId(), getCommandId(), "property", property);
        NimApiLogger.info("************ QChatCheckPermissionsRequest end ****************");
        return p;
    }

    @Override
    public byte getServiceId() {
        return 24;
    }

    @Override
    public byte getCommandId() {
        return 126;
    }
}
