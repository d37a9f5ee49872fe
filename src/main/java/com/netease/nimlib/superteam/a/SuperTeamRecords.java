/*
 * Sets a record's packet property and hands the same record back so the call can be chained.
 */
package com.netease.nimlib.superteam.a;

import com.netease.nimlib.push.packet.property.PacketProperty;

/**
 * Super-team steps.
 */
public final class SuperTeamRecords {
    private SuperTeamRecords() {
    }

    /**
     * Fills the record with the property and returns it.
     */
    public static com.netease.nimlib.superteam.c.SuperTeamRecord fill(com.netease.nimlib.superteam.c.SuperTeamRecord record, PacketProperty property) {
        // Overwrites any property set before.
        record.property = property;
        return record;
    }
}
