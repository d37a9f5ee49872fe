/*
 * Builds a PacketProperty from a QChatCreateServerRoleParam and sends it as the body of an
 * anti-spam request under command id 61. writeBody maps the param's getters to numeric tags:
 * server id, name and type are always written, while icon, extension and priority are added only
 * when set.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.log.NimApiLogger;
import com.netease.nimlib.push.packet.pack.Packet;
import com.netease.nimlib.push.packet.property.PacketProperty;
import com.netease.nimlib.sdk.qchat.param.QChatCreateServerRoleParam;

public class QChatCreateServerRoleRequest extends QChatAntiSpamRequest {
    private final QChatCreateServerRoleParam param;

    public QChatCreateServerRoleRequest(QChatCreateServerRoleParam param) {
        // param is dereferenced here, so a null param fails at construction, and the anti-spam
        // config comes from the same param.
        super(param.getAntiSpamConfig());
        this.param = param;
    }

    @Override
    public Packet writeBody(Packet packet) {
        PacketProperty property = new PacketProperty();
        property.put(1, param.getServerId());
        property.put(3, param.getName());
        property.put(7, param.getType().getValue());
        // A null optional value leaves its tag out entirely instead of sending an empty entry; for
        // example a null icon means tag 4 is absent from the property.
        if (param.getIcon() != null) {
            property.put(4, param.getIcon());
        }
        if (param.getExtension() != null) {
            property.put(5, param.getExtension());
        }
        if (param.getPriority() != null) {
            property.put(9, param.getPriority());
        }
        NimApiLogger.logProperty(getServiceId(), getCommandId(), "property", property);
        packet.put(property);
        return packet;
    }

    @Override
    public byte getCommandId() {
        return 61;
    }

    @Override
    public Packet toPacket() {
        NimApiLogger.info("************ QChatCreateServerRoleRequest begin ****************");
        Packet p = super.toPacket();
        NimApiLogger.info("************ QChatCreateServerRoleRequest end ****************");
        return p;
    }
}
