package com.netease.nimlib.qchat.model;

import com.netease.nimlib.push.packet.property.PacketProperty;

/**
 * A QChat model read from the packet property it came in.
 */
public final class r_2 {
    public final PacketProperty property;

    private r_2(PacketProperty property) {
        this.property = property;
    }

    public static r_2 fromProperty(PacketProperty property) {
        return new r_2(property);
    }
}
