/*
 * Wraps the PacketProperty a QChat model was read from. It keeps the given instance without
 * copying it.
 */
package com.netease.nimlib.qchat.model;

import com.netease.nimlib.push.packet.property.PacketProperty;

/**
 * A QChat model read from the packet property it came in.
 */
public final class QChatPropertyModel {
    public final PacketProperty property;

    private QChatPropertyModel(PacketProperty property) {
        this.property = property;
    }

    public static QChatPropertyModel fromProperty(PacketProperty property) {
        return new QChatPropertyModel(property);
    }
}
