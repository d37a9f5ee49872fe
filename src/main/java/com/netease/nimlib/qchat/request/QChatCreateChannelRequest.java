/*
 * Sends a caller-built PacketProperty as the body of an anti-spam request under command id 48,
 * passing the anti-spam config to QChatAntiSpamRequest and inheriting the service id from it. The
 * body is logged under the label createChannelProperty rather than property.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.log.NimApiLogger;
import com.netease.nimlib.push.packet.pack.Packet;
import com.netease.nimlib.push.packet.property.PacketProperty;
import com.netease.nimlib.sdk.qchat.model.QChatAntiSpamConfig;

public class QChatCreateChannelRequest extends QChatAntiSpamRequest {

    private PacketProperty property;

    public QChatCreateChannelRequest(QChatAntiSpamConfig antiSpamConfig, PacketProperty property) {
        super(antiSpamConfig);
        this.property = property;
    }

    /**
     * The outgoing packet receives the caller's property as is, after it is logged.
     */
    @Override
    public Packet writeBody(Packet packet) {
        NimApiLogger.logProperty(getServiceId(), getCommandId(), "createChannelProperty", property);
        return packet.put(property);
    }

    @Override
    public byte getCommandId() {
        return 48;
    }

    @Override
    public Packet toPacket() {
        NimApiLogger.info("************ QChatCreateChannelRequest begin ****************");
        // The superclass assembles the packet; the banners only frame the log output of that call.
        Packet p = super.toPacket();
        NimApiLogger.info("************ QChatCreateChannelRequest end ****************");

        return p;
    }
}
