/*
 * Sends a caller-built PacketProperty as the body of an anti-spam request under command id 31,
 * passing the anti-spam config to QChatAntiSpamRequest and inheriting the service id from it.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.log.NimApiLogger;
import com.netease.nimlib.push.packet.pack.Packet;
import com.netease.nimlib.push.packet.property.PacketProperty;
import com.netease.nimlib.sdk.qchat.model.QChatAntiSpamConfig;

public class QChatCreateServerRequest extends QChatAntiSpamRequest {

    /**
     * Assigned once in the constructor and written by writeBody exactly as given, with no tags
     * added.
     */
    private PacketProperty property;

    public QChatCreateServerRequest(QChatAntiSpamConfig antiSpamConfig, PacketProperty property) {
        super(antiSpamConfig);
        this.property = property;
    }

    /**
     * The caller's property is logged and then written into the outgoing packet without change.
     */
    @Override
    public Packet writeBody(Packet packet) {
        NimApiLogger.logProperty(getServiceId(), getCommandId(), "property", property);
        return packet.put(property);
    }

    @Override
    public byte getCommandId() {
        return 31;
    }

    @Override
    public Packet toPacket() {
        NimApiLogger.info("************ QChatCreateServerRequest begin ****************");
        // Packet assembly belongs to the superclass; these banners only frame its logging.
        Packet p = super.toPacket();
        NimApiLogger.info("************ QChatCreateServerRequest end ****************");
        return p;
    }
}
