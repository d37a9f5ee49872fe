/*
 * Sends a request whose body is one bare long, serverId, under service id 24 and command id 32,
 * logging the id between begin and end banners.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.biz.request.Request;
import com.netease.nimlib.log.NimApiLogger;
import com.netease.nimlib.push.packet.pack.Packet;


public class QChatDeleteServerRequest extends Request {

    private long serverId;

    public QChatDeleteServerRequest(long serverId) {
        this.serverId = serverId;
    }

    @Override
    public Packet toPacket() {
        Packet p = new Packet();
        // The id is the whole body; no PacketProperty or tags surround it.
        p.put(serverId);

        NimApiLogger.info("************ QChatDeleteServerRequest begin ****************");
        NimApiLogger.log(getServiceId(), getCommandId(), "serverId = " + serverId);
        NimApiLogger.info("************ QChatDeleteServerRequest end ****************");

        return p;
    }

    @Override
    public byte getServiceId() {
        return 24;
    }

    @Override
    public byte getCommandId() {
        return 32;
    }
}
