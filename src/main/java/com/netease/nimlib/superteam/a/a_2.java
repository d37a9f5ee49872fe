package com.netease.nimlib.superteam.a;

import com.netease.nimlib.push.packet.property.PacketProperty;

/**
 * Super-team steps.
 */
public final class a_2 {
    private a_2() {
    }

    /**
     * Fills the record with the property and returns it.
     */
    public static com.netease.nimlib.superteam.c.a_2 fill(com.netease.nimlib.superteam.c.a_2 record, PacketProperty property) {
        record.property = property;
        return record;
    }
}
