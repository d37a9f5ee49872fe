/*
 * Sends a caller-built PacketProperty as the body of an anti-spam request under command id 109,
 * handing the anti-spam config to QChatAntiSpamRequest. The service id is not overridden here, so
 * it comes from the superclass.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.log.NimApiLogger;
import com.netease.nimlib.push.packet.pack.Packet;
import com.netease.nimlib.push.packet.property.PacketProperty;
import com.netease.nimlib.sdk.qchat.model.QChatAntiSpamConfig;

/**
 * Description: 请求发送
 * 创建分类
 */
public class QChatCreateChannelCategoryRequest extends QChatAntiSpamRequest {

    private PacketProperty property;

    public QChatCreateChannelCategoryRequest(QChatAntiSpamConfig antiSpamConfig, PacketProperty property) {
        super(antiSpamConfig);
        this.property = property;
    }

    /**
     * The caller's property is logged and then written into the outgoing packet unchanged.
     */
    @Override
    public Packet writeBody(Packet packet) {
        NimApiLogger.logProperty(getServiceId(), getCommandId(), "property", property);
        return packet.put(property);
    }

    @Override
    public byte getCommandId() {
        return 109;
    }

    @Override
    public Packet toPacket() {
        NimApiLogger.info("************ QChatCreateChannelCategoryRequest begin ****************");
        // Packet assembly is left to the superclass; the banners bracket that call so its log
        // output is grouped under this request's name.
        Packet p = super.toPacket();
        NimApiLogger.info("************ QChatCreateChannelCategoryRequest end ****************");
        return p;
    }
}
