/*
 * Sends a request whose body is one bare long, channelId, under service id 24 and command id 49,
 * logging the id between begin and end banners.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.biz.request.Request;
import com.netease.nimlib.log.NimApiLogger;
import com.netease.nimlib.push.packet.pack.Packet;


public class QChatDeleteChannelRequest extends Request {

    private long channelId;

    public QChatDeleteChannelRequest(long channelId) {
        this.channelId = channelId;
    }

    @Override
    public Packet toPacket() {
        Packet p = new Packet();
        // The id is the whole body; no PacketProperty or tags surround it.
        p.put(channelId);

        NimApiLogger.info("************ QChatDeleteChannelRequest begin ****************");
        NimApiLogger.log(getServiceId(), getCommandId(), "channelId = " + channelId);
        NimApiLogger.info("************ QChatDeleteChannelRequest end ****************");

        return p;
    }

    @Override
    public byte getServiceId() {
        return 24;
    }

    @Override
    public byte getCommandId() {
        return 49;
    }
}
